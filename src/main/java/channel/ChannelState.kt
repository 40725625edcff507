package channel

/**
 * A channel's token and session; the session's registry keeps payloads by id and is refreshed when dirty.
 */
class ChannelState(@JvmField val session: Session) {
    /**
     * Null until a token is stored.
     */
    @JvmField var token: String? = null

    class Session {
        @JvmField val registry = Registry()
        @JvmField var dirty = false
        @JvmField var refreshCount = 0

        fun refresh() {
            // Only refreshes that find the session dirty are counted. A clean refresh changes
            // nothing.
            if (dirty) refreshCount++
            dirty = false
        }
    }

    class Registry {
        @JvmField val tables = Tables()
    }

    class Tables {
        @JvmField val byId = HashMap<Any?, Any>()
    }
}
