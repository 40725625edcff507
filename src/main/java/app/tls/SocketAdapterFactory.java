/*
 * Checks whether an SSLSocket matches and builds a SocketAdapter for it.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    SocketAdapter createAdapter(SSLSocket sSLSocket);

    boolean matchesSocket(SSLSocket sSLSocket);
}
