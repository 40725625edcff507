package control

/**
 * Told when a panel over the player is dismissed; the speed panel's one is a SpeedDismissAdapter.
 */
interface OnDismissListener
