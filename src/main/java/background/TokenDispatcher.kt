package background

/**
 * Hands started work items to [handler].
 */
class TokenDispatcher(@JvmField val handler: Any?)
