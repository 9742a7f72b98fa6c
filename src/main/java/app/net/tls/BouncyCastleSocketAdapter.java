/*
 * Socket adapter for the Bouncy Castle JSSE provider. It reads and sets the application protocol
 * through BCSSLSocket and BCSSLParameters, and it keeps a shared factory and a class-wide
 * availability flag.
 */
package app.net.tls;

import com.amap.api.col.util.i1_2;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BouncyCastleSocketAdapter implements SocketAdapter {
    public static final BouncyCastleAdapterFactory factory = new BouncyCastleAdapterFactory();
    public static final boolean available;

    static {
        // The provider class is looked up through BouncyCastleSupport's class loader without being
        // initialised, so its static setup does not run; a ClassNotFoundException leaves available
        // false.
        boolean z = false;
        try {
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, BouncyCastleSupport.class.getClassLoader());
            z = true;
        } catch (ClassNotFoundException unused) {
        }
        available = z;
    }

    @Override
    public final boolean isAvailable() {
        return available;
    }

    @Override
    public final boolean isSupportedSocket(SSLSocket sSLSocket) {
        return false;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        // The cast throws ClassCastException for a socket that is not a BCSSLSocket; null and
        // empty protocols both give null.
        String applicationProtocol = ((BCSSLSocket) sSLSocket).getApplicationProtocol();
        if (applicationProtocol == null || applicationProtocol.equals("")) {
            return null;
        }
        return applicationProtocol;
    }

    @Override
    public final void setProtocols(SSLSocket sSLSocket, String str, List protocols) {
        protocols.getClass();
        if (isSupportedSocket(sSLSocket)) {
            BCSSLSocket bCSSLSocket = (BCSSLSocket) sSLSocket;
            BCSSLParameters parameters = bCSSLSocket.getParameters();
            dc.e_2 platform = dc.e_2.a;
            parameters.setApplicationProtocols((String[]) i1_2.v(protocols).toArray(new String[0]));
            bCSSLSocket.setParameters(parameters);
        }
    }
}
