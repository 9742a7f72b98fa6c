/*
 * Socket adapter for Conscrypt sockets. It reads the negotiated application protocol, and it turns
 * on session tickets and sets the protocol list. Sockets that are not Conscrypt sockets get null
 * or no change.
 */
package app.net.tls;

import com.amap.api.col.util.i1_2;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapter implements SocketAdapter {
    public static final ConscryptAdapterFactory factory = new ConscryptAdapterFactory();
    public static final boolean available;

    @Override
    public final boolean isSupportedSocket(SSLSocket sSLSocket) {
        return Conscrypt.isConscrypt(sSLSocket);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        if (isSupportedSocket(sSLSocket)) {
            return Conscrypt.getApplicationProtocol(sSLSocket);
        }
        return null;
    }

    @Override
    public final boolean isAvailable() {
        return available;
    }

    static {
        boolean z;
        try {
            // The Version class is probed first without initialisation; if it or Conscrypt is
            // missing, the error is caught and available stays false, so loading this class does
            // not fail.
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptSupport.class.getClassLoader());
            z = Conscrypt.isAvailable() && ConscryptSupport.isSupported();
        } catch (NoClassDefFoundError | ClassNotFoundException unused) {
            z = false;
        }
        available = z;
    }

    @Override
    public final void setProtocols(SSLSocket sSLSocket, String str, List list) {
        list.getClass();
        if (isSupportedSocket(sSLSocket)) {
            // Session tickets are switched on together with the protocols, and only for Conscrypt
            // sockets.
            Conscrypt.setUseSessionTickets(sSLSocket, true);
            dc.e_2 platform = dc.e_2.a;
            Conscrypt.setApplicationProtocols(sSLSocket, (String[]) i1_2.v(list).toArray(new String[0]));
        }
    }
}
