/*
 * Implements the JSSE HostnameVerifier callback by forwarding the hostname and SSL session to
 * UtilsKt.verify and returning its answer.
 */
package ru.melvilor.dmbonus.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class SessionHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        return UtilsKt.verify(hostname, sslSession);
    }
}
