package com.video.downloader

import android.os.Environment
import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileProviderTest {

    @Test
    fun downloadedAndMergedFilesAreSharedThroughThePackageProvider() {
        val app = RuntimeEnvironment.getApplication()
        val authority = app.packageName + ".provider"
        val downloaded = File(Environment.getExternalStorageDirectory(), "Download/VideoDownloader/clip.mp4")
        downloaded.parentFile!!.mkdirs()
        downloaded.writeText("x")
        val uri = FileProvider.getUriForFile(app, authority, downloaded)
        assertEquals("content", uri.scheme)
        assertEquals(authority, uri.authority)
        val merged = File(app.externalCacheDir ?: app.cacheDir, "merge/out.mp4")
        merged.parentFile!!.mkdirs()
        merged.writeText("y")
        assertEquals(authority, FileProvider.getUriForFile(app, authority, merged).authority)
    }
}
