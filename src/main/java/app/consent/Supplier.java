package app.consent;

/**
 * A provider that builds what it gives.
 */
public interface Supplier extends Provider {
}
