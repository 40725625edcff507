package channel

/**
 * One end of a channel, linked to the state it feeds.
 */
class Connector(@JvmField val link: Link) {
    /**
     * target may be null. It is the state this end of the channel feeds.
     */
    class Link(@JvmField val target: Any?)
}
