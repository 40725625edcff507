package app.imageloading

/**
 * A request handler whose failed loads are kept and replayed once the network is back.
 */
interface ReplayableHandler
