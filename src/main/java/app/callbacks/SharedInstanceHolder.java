/*
 * Holds one u4_2, built with argument 0, in a volatile static, so a replacement assigned on one
 * thread becomes visible to reads on other threads.
 */
package app.callbacks;

import com.ironsource.u4_2;

public abstract class SharedInstanceHolder {
    public static volatile u4_2 instance = new u4_2(0);
}
