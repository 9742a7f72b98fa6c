/*
 * Wraps the Android 10 TLS socket APIs. It reports itself available from API level 29 and accepts
 * the sockets that SSLSockets recognises. It reads and writes the ALPN protocol list through the
 * socket's standard SSLParameters.
 */
package app.net.tls;

import android.net.ssl.SSLSockets;
import android.os.Build;

import androidx.lifecycle.p0_2;

import com.amap.api.col.util.i1_2;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class Android10SocketAdapter implements SocketAdapter {
    @Override // app.net.tls.SocketAdapter
    public final boolean isAvailable() {
        dc.e_2 platform = dc.e_2.a;
        return Build.VERSION.SDK_INT >= 29;
    }

    @Override // app.net.tls.SocketAdapter
    public final boolean isSupportedSocket(SSLSocket sSLSocket) {
        return SSLSockets.isSupportedSocket(sSLSocket);
    }

    @Override // app.net.tls.SocketAdapter
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        try {
            // The default SSLSocket implementation of this method throws
            // UnsupportedOperationException; that case, null and an empty string all return null.
            String applicationProtocol = sSLSocket.getApplicationProtocol();
            if (applicationProtocol != null && !applicationProtocol.equals("")) {
                return applicationProtocol;
            }
            return null;
        } catch (UnsupportedOperationException unused) {
            return null;
        }
    }

    @Override // app.net.tls.SocketAdapter
    public final void setProtocols(SSLSocket sSLSocket, String str, List list) throws IOException {
        // A null list fails here with NullPointerException before the socket is touched.
        list.getClass();
        try {
            p0_2.u(sSLSocket);
            SSLParameters sSLParameters = sSLSocket.getSSLParameters();
            dc.e_2 platform = dc.e_2.a;
            sSLParameters.setApplicationProtocols((String[]) i1_2.v(list).toArray(new String[0]));
            sSLSocket.setSSLParameters(sSLParameters);
        } catch (IllegalArgumentException e) {
            throw new IOException("Android internal error", e);
        }
    }
}
