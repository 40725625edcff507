/* Stand-in for a reflection helper the shrinker filed under com.facebook.internal (not in the served SDK): a0
   calls a one-argument method by name and returns its result as the given type. */
package com.facebook.internal;

import java.lang.reflect.Method;

public final class d0_2 {
    private d0_2() {}

    public static <R, A> R a0(Object receiver, String name, Class<R> returnType, Class<A> argType, A arg) {
        try {
            Method method = receiver.getClass().getMethod(name, argType);
            return returnType.cast(method.invoke(receiver, arg));
        } catch (Exception e) {
            throw new IllegalStateException("Failed to invoke " + name, e);
        }
    }
}
