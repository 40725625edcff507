package proto

/**
 * An immutable run of bytes written as a bytes field.
 */
interface ShopBinding {
    /**
     * Written length-delimited: the array's length becomes the length prefix.
     */
    fun toByteArray(): ByteArray
}
