/*
 * Merges a video file and an audio file into one output URI with FFmpegKit, and also offers cancel
 * and a duration probe. merge first writes through a SAF parameter for the output. If that fails,
 * it clears a cache directory, merges into a cache file with one retry, and copies the result by
 * content or file scheme. Failed attempts are logged to Firebase Analytics. MergeResult carries
 * the success flag and an error key naming the failed stage.
 */
package com.video.downloader.ffmpeg

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import com.bumptech.glide.e_2
import com.google.firebase.analytics.FirebaseAnalytics
import media.merge.MediaMerger
import media.merge.MergeResult
import app.social.FileUrlUtils
import java.io.File
import java.io.FileInputStream

@Keep
class FFmpegFeatureModuleImpl : MediaMerger {

    override fun merge(context: Context, videoPath: String, audioPath: String, outputUri: Uri): MergeResult {
        // First try to merge straight into the SAF output.
        val safPath = FFmpegKitConfig.getSafParameterForWrite(context, outputUri)
        // An empty SAF parameter skips the direct attempt, leaving isSuccess false.
        var isSuccess = if (safPath.isNotEmpty()) {
            ReturnCode.isSuccess(e_2.s(videoPath, audioPath, safPath).returnCode)
        } else {
            false
        }

        // Stays null when the direct attempt succeeds or the fallback copy succeeds.
        var errorKey: String? = null
        if (!isSuccess) {
            // Fall back to merging into a cache file (one retry) and copying it to the output.
            e_2.n(context)?.deleteRecursively()

            // The directory was just deleted, so it is fetched again and recreated. A null
            // directory leads straight to merge_failed_result.
            val cacheDir = e_2.n(context)
            val mergedFile: File? = if (cacheDir != null) {
                cacheDir.mkdirs()
                var file = e_2.i(cacheDir)
                val result = e_2.s(videoPath, audioPath, file.absolutePath)
                // A success code with an empty output file still counts as a failure, which is
                // logged before a second file is tried.
                if (ReturnCode.isSuccess(result.returnCode) && file.length() > 0L) {
                    file
                } else {
                    val params = Bundle()
                    params.putString("code", result.returnCode.value.toString())
                    // Catches every Throwable, so a logging error never interrupts the merge.
                    try {
                        FirebaseAnalytics.getInstance(context).logEvent("merge_file_failed", params)
                    } catch (e: Throwable) {
                    }
                    file = e_2.i(cacheDir)
                    val retryResult = e_2.s(videoPath, audioPath, file.absolutePath)
                    if (ReturnCode.isSuccess(retryResult.returnCode) && file.length() > 0L) {
                        file
                    } else {
                        val retryParams = Bundle()
                        retryParams.putString("code", retryResult.returnCode.value.toString())
                        try {
                            FirebaseAnalytics.getInstance(context).logEvent("merge_file_retry_failed", retryParams)
                        } catch (e: Throwable) {
                        }
                        null
                    }
                }
            } else {
                null
            }

            if (mergedFile != null) {
                val scheme = outputUri.scheme
                var copied = false
                // A null output stream or any exception during the copy leaves copied false.
                if ("content".equals(scheme, ignoreCase = true)) {
                    copied = runCatching {
                        val outputStream = context.contentResolver.openOutputStream(outputUri)
                            ?: return@runCatching false
                        outputStream.use { output ->
                            FileInputStream(mergedFile).use { inputStream ->
                                val buffer = ByteArray(1024)
                                var length: Int
                                // Copies in 1024-byte chunks until read returns -1 or 0.
                                while (inputStream.read(buffer).also { len -> length = len } > 0) {
                                    output.write(buffer, 0, length)
                                }
                            }
                        }
                        true
                    }.getOrDefault(false)
                } else if (!scheme.isNullOrEmpty() && !"file".equals(scheme, ignoreCase = true)) {
                    // Any other non-empty scheme is only logged; copied stays false, so errorKey
                    // becomes merge_failed_on_copy.
                    try {
                        FirebaseAnalytics.getInstance(context).logEvent("copy_merge_file_unknown_scheme", null)
                    } catch (e: Throwable) {
                    }
                } else {
                    // A missing scheme or the file scheme is treated as a filesystem path; a null
                    // path leaves copied false.
                    val path = outputUri.path
                    if (path != null) {
                        val outputFile = File(path)
                        // An existing output file is replaced, and any exception counts as a
                        // failed copy.
                        copied = runCatching {
                            mergedFile.copyTo(outputFile, overwrite = true)
                            true
                        }.getOrDefault(false)
                        // The cache file is deleted only on this path. After a content copy, it
                        // stays until the next fallback deletes the directory.
                        FileUrlUtils.deleteFile(mergedFile)
                    }
                }

                // A successful copy makes the result a success with a null error key.
                if (copied) {
                    isSuccess = true
                } else {
                    errorKey = "merge_failed_on_copy"
                }
            } else {
                errorKey = "merge_failed_result"
            }
        }

        return MergeResult(errorKey, isSuccess)
    }

    override fun cancel() {
        FFmpegKit.cancel()
    }

    /**
     * Returns 0 when FFprobe yields no media information or no duration.
     */
    fun getLocalMediaDuration(path: String): Long = FFprobeKit
        .getMediaInformation(path)
        .mediaInformation
        ?.duration
        ?.toLong()
        ?: 0L
}
