package connection

/** A TLS connection whose trusted certificates come from its certificate source. */
class SecureConnection(@JvmField val certificateSource: CertificateSource?) {
    /**
     * Supplies the certificates to trust. The list's element type is not fixed.
     */
    fun interface CertificateSource {
        fun certificates(): List<*>
    }
}
