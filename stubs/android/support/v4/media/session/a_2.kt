// Stands in for the shrinker's helper class android.support.v4.media.session.a (support media-compat's package, not
// served): t(value) is the outlined check of a value against a type the shrinker removed; nothing is left to check;
// h joins three strings in order.
package android.support.v4.media.session

object a_2 {
    @JvmStatic
    fun t(value: Any?) {
    }

    @JvmStatic
    fun h(first: String?, second: String?, third: String?): String = first + second + third
}
