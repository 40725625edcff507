package analytics;

/**
 * Owns a measurement client component.
 */
public class ComponentOwner {
}
