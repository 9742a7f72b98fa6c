/*
 * Checks a server certificate chain with X509TrustManagerExtensions.checkServerTrusted and returns
 * the verified chain that call builds. Equality and hashing follow the identity of the wrapped
 * trust manager, so two cleaners over the same manager compare equal.
 */
package app.net.tls;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class TrustManagerCertCleaner extends okhttp3.internal.tls.CertificateChainCleaner {
    public final X509TrustManagerExtensions extensions;
    public final X509TrustManager trustManager;

    public TrustManagerCertCleaner(X509TrustManager x509TrustManager, X509TrustManagerExtensions x509TrustManagerExtensions) {
        super();
        this.trustManager = x509TrustManager;
        this.extensions = x509TrustManagerExtensions;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TrustManagerCertCleaner) && ((TrustManagerCertCleaner) obj).trustManager == this.trustManager;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    @Override
    public final List clean(List chain, String hostname) {
        try {
            chain.getClass();
            hostname.getClass();
            try {
                // The auth type is fixed to RSA; a CertificateException becomes an
                // SSLPeerUnverifiedException that keeps the message and the cause.
                List certs = this.extensions.checkServerTrusted((X509Certificate[]) chain.toArray(new X509Certificate[0]), "RSA", hostname);
                certs.getClass();
                return certs;
            } catch (CertificateException e) {
                SSLPeerUnverifiedException sSLPeerUnverifiedException = new SSLPeerUnverifiedException(e.getMessage());
                sSLPeerUnverifiedException.initCause(e);
                throw sSLPeerUnverifiedException;
            }
        } catch (Throwable th) {
            // Every throwable, including the SSLPeerUnverifiedException above and a
            // NullPointerException from null arguments, propagates as the same object.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
