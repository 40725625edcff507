package jobs;

/**
 * What a scheduled job runs on.
 */
public interface JobTarget {
}
