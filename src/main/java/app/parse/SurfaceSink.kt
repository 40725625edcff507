package app.parse

import android.media.MediaPlayer

/**
 * A player drawing on a VideoSurface.
 */
class SurfaceSink(@JvmField val player: MediaPlayer)
