package app.ads2;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Single entry point for showing an ad; the activity must be non-null.
 */
public interface AdShower {

    /**
     * Показать рекламу.
     *
     * @param activity активность возможно для выполнения показа.
     */
    void show(@NonNull final Activity activity);

}
