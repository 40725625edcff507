/*
 * Bundles three reflected Methods; the constructor takes setHostname, getAlpnProtocol,
 * setAlpnProtocols, not the field declaration order.
 */
package app.tls;

import java.lang.reflect.Method;

public final class MethodSet {
    public final Method getAlpnProtocol;
    public final Method setAlpnProtocols;
    public final Method setHostname;

    public MethodSet(Method method, Method method2, Method method3) {
        this.setHostname = method;
        this.getAlpnProtocol = method2;
        this.setAlpnProtocols = method3;
    }
}
