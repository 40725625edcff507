package versions

/**
 * Publishes the user agent made of the given library versions and those of the registrar.
 */
class UserAgentPublisher(val versions: Set<LibraryVersion>, val registrar: VersionRegistrar?)
