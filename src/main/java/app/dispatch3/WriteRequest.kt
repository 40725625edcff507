package app.dispatch3

/**
 * Handles a [ReadRequest]'s name and data, or its payload with [QueryOptions], answering through a [QueryCallback].
 */
interface WriteRequest {
    /**
     * name and data may each be null, as ReadRequest allows.
     */
    fun handle(name: String?, data: ByteArray?, callback: QueryCallback)

    fun process(payload: Any?, options: QueryOptions, callback: QueryCallback)
}
