package app.font

/**
 * The outcome of one typeface request.
 */
open class TypefaceResult

/**
 * A typeface request that finished with a loaded typeface.
 */
class LoadedTypefaceResult(val value: Any?) : TypefaceResult()
