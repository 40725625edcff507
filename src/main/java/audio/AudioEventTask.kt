package audio

/**
 * Delivers an audio event to the renderer's listener; kind 0 is an audio sink error.
 */
class AudioEventTask(val dispatcher: AudioRenderer.EventDispatcher, val error: Exception, val kind: Int) : Runnable {
    override fun run() {
        // Other kinds do nothing, and a null listener drops the error.
        if (kind == 0) dispatcher.listener?.onAudioSinkError(error)
    }
}
