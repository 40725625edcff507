package app.dispatch3

/**
 * A request read by MediaDownloadTask kind 0 and MultiTask kind 7: a name with its data, and a payload.
 */
class ReadRequest(@JvmField val name: String?, @JvmField val data: ByteArray?, @JvmField val payload: Any?)
