/*
 * Member-injection entry point used by WebViewPayFragmentBase to inject a WebViewPayFragment from
 * its Hilt component.
 */
package ru.melvilor.dmbonus.webviewpay;

public interface WebViewPayInjector {
    void inject(WebViewPayFragment webViewPayFragment);
}
