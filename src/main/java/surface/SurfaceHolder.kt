package surface

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The texture and surface players draw into, and the player listeners that take a new surface.
 */
class SurfaceHolder {
    @JvmField var texture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    /**
     * Copy-on-write list: listeners can be added or removed while it is being iterated.
     */
    @JvmField val listeners = CopyOnWriteArrayList<Any>()
}
