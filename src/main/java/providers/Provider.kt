package providers

/** What a ProviderBase hands out. */
interface Provider
