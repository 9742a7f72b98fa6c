/*
 * Defers to an adapter that a SocketAdapterFactory builds lazily, so the concrete adapter is
 * created only once the factory accepts a socket. The delegate field is shared across calls and
 * guarded by the synchronized getDelegate.
 */
package app.net.tls;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketAdapter implements SocketAdapter {
    public SocketAdapter delegate;
    public final SocketAdapterFactory socketAdapterFactory;

    public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        this.socketAdapterFactory = socketAdapterFactory;
    }

    // Creates the delegate once, on the first socket the factory accepts.
    public final synchronized SocketAdapter getDelegate(SSLSocket sSLSocket) throws NoSuchMethodException {
        // Until a matching socket arrives the result is null; after that, the same delegate is
        // returned for every socket without matching again.
        if (this.delegate == null && this.socketAdapterFactory.matchesSocket(sSLSocket)) {
            this.delegate = this.socketAdapterFactory.createAdapter(sSLSocket);
        }
        return this.delegate;
    }

    @Override
    public boolean isAvailable() {
        // Always reports itself available; whether a socket is handled is left to the factory.
        return true;
    }

    @Override
    public boolean isSupportedSocket(SSLSocket sSLSocket) {
        return this.socketAdapterFactory.matchesSocket(sSLSocket);
    }

    @Override
    public void setProtocols(SSLSocket sSLSocket, String str, List protocols) throws IOException, NoSuchMethodException {
        protocols.getClass();
        SocketAdapter delegate = getDelegate(sSLSocket);
        // While there is no delegate, the protocols are not set and no error is raised.
        if (delegate != null) {
            delegate.setProtocols(sSLSocket, str, protocols);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sSLSocket) throws NoSuchMethodException {
        SocketAdapter delegate = getDelegate(sSLSocket);
        if (delegate != null) {
            return delegate.getSelectedProtocol(sSLSocket);
        }
        return null;
    }
}
