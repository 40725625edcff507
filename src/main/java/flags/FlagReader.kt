package flags

/**
 * Reads flags from one source.
 */
class FlagReader(val source: FlagSources)
