package futures

/**
 * The value a cancelled future holds, with the cause of the cancellation if any.
 */
class Cancellation(@JvmField val cause: Throwable?)
