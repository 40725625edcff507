package app.events

/**
 * An event that stays, with the names of its parameters that are deprecated.
 */
class DeprecatedEventInfo(val eventName: String, var deprecatedParams: List<String>)
