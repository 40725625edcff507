package provider

/**
 * The defaults a PrimitiveRegistry of kind 5 starts from: a new, empty map on each call.
 */
object Defaults {
    /**
     * A fresh map per call, so registries never share their defaults.
     */
    @JvmStatic
    fun create(): Any? = HashMap<Any?, Any?>()
}
