/*
 * Ranks media entries by quality and reads HTTP bodies under a time limit. qualityRank gives audio
 * 0 and an entry with no labels 1. A quality label gives 2, or 3 for "HD". Otherwise the rank is
 * the pixel height, so 1080p outranks 720p.
 */
package app.media2

import app.media.MediaInfo
import logging.AppLogger
import okhttp3.ResponseBody
import java.util.concurrent.TimeUnit

object VideoQuality {
    fun qualityRank(mediaInfo: MediaInfo): Int {
        if (mediaInfo.type.contains("audio") || (mediaInfo.hasAudio() && !mediaInfo.hasVideo())) return 0
        if (mediaInfo.resolutionLabel.isEmpty()) return if (mediaInfo.qualityLabel.isEmpty()) 1 else {
            if (mediaInfo.qualityLabel.equals("HD", true)) 3 else 2
        }
        // An unparsable resolution (-1) falls back to 1.
        return parseResolutionHeight(mediaInfo.resolutionLabel).takeIf { it >= 0 } ?: 1
    }

    private val heightPattern = "\\d{3,4}p".toRegex()
    private val resolutionPattern = "\\d{3,4}x\\d{3,4}".toRegex()

    fun parseResolutionHeight(label: String): Int {
        // 720p, 1080p
        if (label.contains((heightPattern))) {
            // Drops the final "p", so "720p" gives 720, while a label such as "HD 720p" gives -1.
            return label.substring(0, label.length - 1).toIntOrNull() ?: -1
        }
        // 1280x720, 1920x1080
        if (label.contains(resolutionPattern)) {
            // "1280x720" gives 720, the part after "x".
            return label.substringAfter("x").toIntOrNull() ?: -1
        }
        return -1
    }

    fun ResponseBody?.readBodyFromResponse(): String {
        // A null body gives "", and any read error is logged and also gives "".
        val source = this?.source() ?: return ""
        return runCatching {
            source.timeout().timeout(10, TimeUnit.SECONDS)
            this?.string().orEmpty()
        }.getOrElse {
            AppLogger.log("readBodyFromResponse error: $it")
            ""
        }
    }
}
