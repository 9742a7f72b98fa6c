/*
 * Factory that matches a socket only when Conscrypt is available and the socket is a Conscrypt
 * socket, creating a fresh ConscryptSocketAdapter on each call.
 */
package app.net.tls;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        boolean z = ConscryptSocketAdapter.available;
        return z && Conscrypt.isConscrypt(sSLSocket);
    }

    @Override
    public final SocketAdapter createAdapter(SSLSocket sSLSocket) {
        return new ConscryptSocketAdapter();
    }
}
