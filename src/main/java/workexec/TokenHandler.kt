package workexec

/**
 * Acts on a started work item, with the reason code of the call.
 */
fun interface TokenHandler {
    /**
     * A fun interface: a lambda taking the token and the reason can be passed.
     */
    fun handle(token: WorkToken, reason: Int)
}
