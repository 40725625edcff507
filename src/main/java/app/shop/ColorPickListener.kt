package app.shop

/**
 * Set on the theme picker to be reached when a theme colour is picked.
 */
interface ColorPickListener
