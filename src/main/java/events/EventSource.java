package events;

/**
 * Where events come from.
 */
public interface EventSource {
}
