package app.accessibility;

/**
 * Whatever a TouchExplorationListener acts for; it reaches the views through it.
 */
public interface ViewOwner {
}
