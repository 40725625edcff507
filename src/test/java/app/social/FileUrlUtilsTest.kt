/*
 * Pins how FileUrlUtils cuts URLs. The query after ? and the fragment after # are dropped before
 * the extension or the last path segment is taken, so slashes in them do not count. An empty URL
 * gives an empty extension.
 */
package app.social

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileUrlUtilsTest {

    @Test
    fun extensionDropsQueryAndFragment() {
        assertEquals("mp4", FileUrlUtils.getFileExtension("https://cdn.example/v/clip.mp4?x=1#t"))
        assertEquals("", FileUrlUtils.getFileExtension(""))
    }

    @Test
    fun fileNameIsTheLastPathSegmentEvenWithSlashesInTheQuery() {
        assertEquals("clip.mp4", FileUrlUtils.getFileNameFromUrl("https://cdn.example/v/clip.mp4?src=a/b#t/1"))
    }
}
