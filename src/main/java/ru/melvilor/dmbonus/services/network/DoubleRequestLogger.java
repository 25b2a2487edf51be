/*
 * Runnable that, when run, shows a toast through the owner's navigation dialog reading "Request
 * double: " followed by the stored URL.
 */
package ru.melvilor.dmbonus.services.network;

import okhttp3.HttpUrl;

public final class DoubleRequestLogger implements Runnable {
    public final RequestDoubleInterceptor2 owner;
    public final HttpUrl url;

    public DoubleRequestLogger(RequestDoubleInterceptor2 owner, HttpUrl url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        owner.getNavDialog().showToast("Request double: " + url);
    }
}
