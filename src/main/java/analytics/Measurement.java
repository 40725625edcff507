/*
 * Holds the measurement parts that other code reaches through the accessors. The scheduler, config
 * and logger are made with the host, while the client component and database stay null until
 * assigned. checkInitialized throws for a null component.
 */
package analytics;

import java.util.HashSet;
import java.util.Set;

/**
 * The measurement host: its client component, database, worker scheduler, config and log.
 */
public class Measurement {
    public ClientComponent clientComponent;
    public MeasurementStore database;
    public final ClientComponent scheduler = new ClientComponent();
    public final Config config = new Config();
    public final Logger logger = new Logger();
    public boolean prepared;

    public void prepare() {
        prepared = true;
    }

    public static void checkInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public ClientComponent scheduler() {
        return scheduler;
    }

    public Config config() {
        return config;
    }

    public Logger logger() {
        return logger;
    }

    /** The flags enabled per app id. */
    public static class Config {
        public final Set<String> enabled = new HashSet<>();

        public boolean isEnabled(String appId, MeasurementFlags flag) {
            // Looks up the key "appId:FLAG", so app "a" with TRIGGER_URIS reads "a:TRIGGER_URIS";
            // any pair not in the set reads false.
            return enabled.contains(appId + ":" + flag.name());
        }
    }
}
