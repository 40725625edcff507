package personalize

/**
 * Logs personalization choices of the remote config; [state] pairs the analytics connector provider with the last
 * choice logged per key.
 */
class ConfigPersonalization(@JvmField val state: Any?)
