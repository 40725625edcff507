package jobs;

/**
 * Settings of a scheduled job.
 */
public interface JobConfig {
}
