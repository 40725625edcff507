package hex

/**
 * The lower-case hexadecimal digits, indexed by nibble value.
 */
object HexDigits {
    /**
     * Index by a nibble 0 to 15; byte 0x3f gives '3' then 'f'.
     */
    val CHARS: CharArray = "0123456789abcdef".toCharArray()
}
