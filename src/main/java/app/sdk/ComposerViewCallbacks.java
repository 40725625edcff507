package app.sdk;

/**
 * What a tweet composer view calls back into (SdkBridge over a ComposerPresenter).
 */
public interface ComposerViewCallbacks {
}
