package app.imageloading

/**
 * A request for one target: [key] names the image (actions with one key share a hunter), [tag]
 * groups actions to pause and resume, [targetKey] names the target.
 */
class ImageAction(
    @JvmField val request: ImageRequest,
    @JvmField val target: ImageTarget,
    @JvmField val key: String,
    @JvmField val tag: Any,
) {
    /**
     * The target itself is the key, compared by its equals and hashCode.
     */
    fun targetKey(): Any = target
}
