/*
 * A no-argument Kotlin function object that captures a view model and a URL. When invoked, it
 * passes the URL to confirmPayment and returns Unit, so it fits a callback slot that expects
 * Function0.
 */
package ru.melvilor.dmbonus.webviewpay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewPayUrlAction implements Function0 {
    public final WebViewPayViewModel owner;
    public final String url;

    public WebViewPayUrlAction(WebViewPayViewModel owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        this.owner.confirmPayment(this.url);
        return Unit.INSTANCE;
    }
}
