package app.dispatch3

/**
 * Options handed with a payload to [WriteRequest.process].
 */
class QueryOptions
