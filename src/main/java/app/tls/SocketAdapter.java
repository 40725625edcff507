/*
 * Adapters that match an SSLSocket, configure its TLS, and report the protocol it selected.
 */
package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    String getSelectedProtocol(SSLSocket sSLSocket);

    boolean isSupported();

    boolean matchesSocket(SSLSocket sSLSocket);

    void configureTls(SSLSocket sSLSocket, String str, List list);
}
