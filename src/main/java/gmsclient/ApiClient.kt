package gmsclient

/**
 * A client of a Google Play services API.
 */
interface ApiClient
