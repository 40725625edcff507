package app.video

import android.graphics.SurfaceTexture
import android.view.Surface
import app.parse.SurfaceSink
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A surface that video is rendered to, the texture it is made from, and the sinks whose players
 * draw on it.
 */
class VideoSurface {
    /**
     * Copy-on-write, so sinks can be added or removed while the list is being walked.
     */
    @JvmField
    val listeners: CopyOnWriteArrayList<SurfaceSink> = CopyOnWriteArrayList()

    @JvmField
    var surface: Surface? = null

    @JvmField
    var texture: SurfaceTexture? = null
}
