package events;

/**
 * An event handed to an EventListener.
 */
public interface Event {
}
