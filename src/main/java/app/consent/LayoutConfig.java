package app.consent;

/**
 * How the consent form is laid out.
 */
public final class LayoutConfig {
}
