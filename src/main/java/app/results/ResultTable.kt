package app.results

/**
 * Results of finished requests, by request.
 */
class ResultTable : HashMap<Any, Any?>()
