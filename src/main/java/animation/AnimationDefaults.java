package animation;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import callbacks.HandlerCallback;

import interpolation.Interpolators;

/**
 * Static setup only; the static block runs once, when the class is first initialised.
 */
public abstract class AnimationDefaults {

    public static final int DEFAULT_FLAG = 0;

    static {
        // Reading the interpolator makes sure its holder class is initialised.
        LinearInterpolator linearInterpolator = Interpolators.LINEAR;
        new Handler(Looper.getMainLooper(), new HandlerCallback(1));
    }
}
