// Stands in for the app's merge helpers that the shrinker filed under com.bumptech.glide.e_2 (no published Glide class):
// the ffmpeg merge command and the merge cache folder.
package com.bumptech.glide

import android.content.Context
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import java.io.File

object e_2 {
    /** The index of a cursor's column by name (Room's lookup, which also finds a backquoted name); throws when absent. */
    @JvmStatic
    fun k(cursor: android.database.Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)

    /** Copies the first video stream of [videoPath] and the first audio stream of [audioPath] into [output]. */
    @JvmStatic
    fun s(videoPath: String, audioPath: String, output: String): FFmpegSession =
        FFmpegKit.executeWithArguments(
            arrayOf("-y", "-i", videoPath, "-i", audioPath, "-map", "0:v:0", "-map", "1:a:0", "-c", "copy", output)
        )

    /** The folder merged files are written to before they are copied to their target. */
    @JvmStatic
    fun n(context: Context): File? = (context.externalCacheDir ?: context.cacheDir)?.let { File(it, "merged") }

    /** A new empty file in [dir] for one merge attempt. */
    @JvmStatic
    fun i(dir: File): File = File.createTempFile("merge", ".mkv", dir)
}
