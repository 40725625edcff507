package analytics;

/**
 * The measurement service bound to its host.
 */
public class MeasurementService {
    /**
     * Final, so the service stays bound to the host it was created with.
     */
    public final Measurement measurement;

    public MeasurementService(Measurement measurement) {
        this.measurement = measurement;
    }
}
