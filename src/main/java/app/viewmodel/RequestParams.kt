/*
 * Wraps one untyped entry list that serves in different roles. It can act as a list of URL-encoded
 * key=value strings, as a list of host patterns, or as a registry searched for transcoders and
 * decoders. Each lookup locks on the instance and casts entries to the type it expects. An
 * instance should therefore hold only one kind of entry, since mixed contents make the casts throw
 * ClassCastException.
 */
package app.viewmodel

import codec.Decoder
import com.facebook.r_2
import pinning.HostPattern
import registry.DecoderEntry
import transcode.IdentityTranscoder
import transcode.Transcoder
import transcode.TranscoderEntry
import java.net.URLEncoder
import java.util.Locale

class RequestParams(entries: ArrayList<Any>) : r_2 {

    val mEntries = entries

    constructor() : this(ArrayList<Any>())

    // Every variant starts with an empty list.
    constructor(variant: Int) : this(
        if (variant != 1) {
            if (variant != 2) ArrayList<Any>() else ArrayList<Any>()
        } else {
            ArrayList<Any>()
        }
    )

    /**
     * Only the value is URL-encoded, as UTF-8; the key is inserted as given. For example, a("q",
     * "a b") stores "q=a+b". Locale.US keeps the formatting independent of the device locale.
     */
    override fun a(key: String, value: String) {
        mEntries.add(String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8")))
    }

    public fun addPins(vararg pins: String) {
        for (pin in pins) {
            mEntries.add(HostPattern(pin))
        }
    }

    /**
     * Returns the identity transcoder when fromClass already fits toClass, for example Integer to
     * Number. Otherwise it returns the first registered entry, in insertion order, that accepts
     * fromClass and produces something assignable to toClass.
     */
    public fun <T, Z> findTranscoder(fromClass: Class<T>, toClass: Class<Z>): Transcoder {
        synchronized(this) {
            if (toClass.isAssignableFrom(fromClass)) {
                return IdentityTranscoder.INSTANCE
            } else {
                for (entry in mEntries as ArrayList<TranscoderEntry>) {
                    if (entry.fromClass.isAssignableFrom(fromClass)
                        && toClass.isAssignableFrom(entry.toClass)
                    ) {
                        return entry.transcoder
                    }
                }
            }
        }
        // Reached only when nothing matched; the exception is thrown after the lock has been
        // released.
        throw IllegalArgumentException(
            "No transcoder registered to transcode from $fromClass to $toClass"
        )
    }

    /**
     * Returns the decoder of the first entry whose data class is fromClass's supertype or the
     * class itself; with no match, or an empty list, the result is null.
     */
    public fun <T> findDecoder(modelClass: Class<T>): Decoder? {
        var result: Decoder? = null
        synchronized(this) {
            val n = mEntries.size
            for (i in 0 until n) {
                val entry = mEntries[i] as DecoderEntry
                if (entry.dataClass.isAssignableFrom(modelClass)) {
                    result = entry.decoder
                    break
                }
            }
        }
        return result
    }

    /**
     * Returns [toClass] once for an identity conversion, otherwise once for every registered
     * transcoder that converts [fromClass] to [toClass].
     */
    fun <T, Z> findTranscoders(fromClass: Class<T>, toClass: Class<Z>): ArrayList<Any> {
        val result = ArrayList<Any>()
        synchronized(this) {
            if (toClass.isAssignableFrom(fromClass)) {
                // Identity conversion.
                result.add(toClass)
            } else {
                // Uses the same matching rule as findTranscoder but keeps scanning after the first
                // match.
                for (entry in mEntries as ArrayList<TranscoderEntry>) {
                    if (entry.fromClass.isAssignableFrom(fromClass)
                        && toClass.isAssignableFrom(entry.toClass)
                    ) {
                        result.add(toClass)
                    }
                }
            }
        }
        return result
    }
}
