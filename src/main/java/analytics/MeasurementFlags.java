package analytics;

/**
 * Measurement feature flags.
 */
public enum MeasurementFlags {
    /**
     * Its name() forms the key that Config.isEnabled looks up, so renaming it turns the flag off.
     */
    TRIGGER_URIS
}
