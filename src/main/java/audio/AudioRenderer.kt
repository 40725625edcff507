package audio

import android.os.Handler
import com.google.android.exoplayer2.audio.AudioRendererEventListener

/**
 * An audio renderer as its audio sink reports to it: events go to the listener on the handler's thread.
 */
class AudioRenderer(@JvmField val eventDispatcher: EventDispatcher) {
    /**
     * Both are nullable, so a sender must check each before use.
     */
    class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: AudioRendererEventListener?)
}
