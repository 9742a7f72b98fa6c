/*
 * Pairs a check of whether a socket fits with the creation of an adapter for that socket.
 */
package app.net.tls;

import javax.net.ssl.SSLSocket;
import okhttp3.internal.platform.android.SocketAdapter;

public interface SocketAdapterFactory {
    SocketAdapter createAdapter(SSLSocket sSLSocket) throws NoSuchMethodException;

    boolean matchesSocket(SSLSocket sSLSocket);
}
