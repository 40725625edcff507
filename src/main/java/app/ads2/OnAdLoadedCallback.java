package app.ads2;

/**
 * Обратный вызов, определяющий загрузку рекламы.
 */
public interface OnAdLoadedCallback {

    /**
     * Событие загрузки рекламы.
     */
    void onAdLoaded();

}
