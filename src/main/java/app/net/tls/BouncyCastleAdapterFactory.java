/*
 * Factory for BouncyCastleSocketAdapter: createAdapter returns a new adapter on every call and
 * does not inspect the socket it is given.
 */
package app.net.tls;

import javax.net.ssl.SSLSocket;

public final class BouncyCastleAdapterFactory implements SocketAdapterFactory {
    @Override // app.net.tls.SocketAdapterFactory
    public final SocketAdapter createAdapter(SSLSocket sSLSocket) {
        return new BouncyCastleSocketAdapter();
    }

    @Override // app.net.tls.SocketAdapterFactory
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        boolean available = BouncyCastleSocketAdapter.available;
        return false;
    }
}
