/*
 * Interface that supplies a trust manager, an SSL context and a hostname verifier.
 */
package spay.payment;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public interface TrustConfig {

    X509TrustManager trustManager();

    SSLContext sslContext();

    HostnameVerifier hostnameVerifier();
}
