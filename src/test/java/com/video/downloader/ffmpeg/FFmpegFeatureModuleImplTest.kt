/*
 * Checks that FFmpegFeatureModuleImpl merges a separate video part and audio part under
 * Robolectric. The first test builds real inputs with the ffmpeg command-line tool from lavfi test
 * sources, merges them into a Matroska file addressed by a file Uri, and asks ffprobe which stream
 * types the result holds. The second test passes paths that do not exist and expects a failed
 * result with a fixed error message. Both ffmpeg and ffprobe must be on the PATH.
 */
package com.video.downloader.ffmpeg

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.d_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FFmpegFeatureModuleImplTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Runs an external command with stderr folded into stdout and reads all of its output before
     * waiting for it to exit. The test then fails, with that output as the message, unless the
     * exit code is 0.
     */
    private fun run(vararg args: String): String {
        val p = ProcessBuilder(*args).redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        assertEquals(out, 0, p.waitFor())
        return out
    }

    @Test
    fun mergesVideoAndAudioPartsIntoOneFile() {
        val video = File(tmp.root, "v.mp4")
        val audio = File(tmp.root, "a.m4a")
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:duration=1", "-c:v", "mpeg4", video.path)
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=1", "-c:a", "aac", audio.path)
        val out = File(tmp.root, "out.mkv")
        val context = RuntimeEnvironment.getApplication()

        assertTrue(d_2.f(context))
        val result = d_2.i!!.merge(context, video.path, audio.path, Uri.fromFile(out))

        assertTrue(result.success)
        val streams = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", out.path)
        assertEquals(listOf("video", "audio"), streams.trim().lines())
    }

    @Test
    fun missingPartFailsAfterRetry() {
        val context = RuntimeEnvironment.getApplication()
        val result = FFmpegFeatureModuleImpl().merge(context, File(tmp.root, "none.mp4").path,
            File(tmp.root, "none.m4a").path, Uri.fromFile(File(tmp.root, "out.mkv")))

        assertFalse(result.success)
        assertEquals("merge_failed_result", result.errorMessage)
    }
}
