package events

/**
 * Connects crash reporting to analytics.
 */
interface EventConnector
