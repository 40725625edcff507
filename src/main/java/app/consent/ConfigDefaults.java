package app.consent;

/**
 * The consent form's default layout.
 */
public final class ConfigDefaults {

    /**
     * One shared instance for every form; LayoutConfig holds no fields.
     */
    public static final LayoutConfig DEFAULTS = new LayoutConfig();

    private ConfigDefaults() {
    }
}
