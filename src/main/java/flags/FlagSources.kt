package flags

/**
 * Where flag values are read from.
 */
enum class FlagSources {
    /**
     * The only source, so every FlagReader reads from it.
     */
    DEFAULT,
}
