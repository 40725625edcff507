package versions

/**
 * The name and version of one library, as it goes into the user agent.
 */
class LibraryVersion(val libraryName: String, val version: String)
