// Stands in for app helpers that the shrinker filed under com.bumptech.glide.d_2 (no published Glide class): the
// FFmpeg feature-module loader (loads com.video.downloader.ffmpeg.FFmpegFeatureModuleImpl once and keeps it in i),
// and the remote-config JSON helpers (A parses a JSON object into a map, s writes a map back as JSON).
package com.bumptech.glide

import android.content.Context
import media.merge.MediaMerger
import org.json.JSONArray
import org.json.JSONObject

object d_2 {
    @JvmField
    var i: MediaMerger? = null

    /** True once the FFmpeg module is loaded. */
    @JvmStatic
    fun f(context: Context): Boolean {
        if (i == null) {
            i = try {
                Class.forName("com.video.downloader.ffmpeg.FFmpegFeatureModuleImpl").getDeclaredConstructor().newInstance() as MediaMerger
            } catch (e: Throwable) {
                null
            }
        }
        return i != null
    }

    /** The JSON object in [json] as a map (objects as maps, arrays as lists), or null when it is not one. */
    @JvmStatic
    fun A(json: String): Map<String, Any?>? = try {
        toMap(JSONObject(json))
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun s(map: Map<String, Any?>): String = JSONObject(map).toString()

    private fun toMap(obj: JSONObject): Map<String, Any?> =
        obj.keys().asSequence().associateWith { unwrap(obj.get(it)) }

    private fun unwrap(value: Any?): Any? = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { unwrap(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}
