// Stands in for the app's FFmpeg feature-module loader that the shrinker filed under com.bumptech.glide.d_2 (no
// published Glide class): loads com.video.downloader.ffmpeg.FFmpegFeatureModuleImpl once and keeps it in i.
package com.bumptech.glide

import android.content.Context
import media.merge.MediaMerger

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
}
