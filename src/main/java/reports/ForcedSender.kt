package reports

/**
 * Sends a report through its transport at once.
 */
class ForcedSender(@JvmField val transport: Any?)
