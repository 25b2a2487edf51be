/*
 * Member-injection entry point that WebViewFragmentBase calls on its Hilt component while the
 * fragment attaches.
 */
package ru.melvilor.dmbonus.webview.presentation;

public interface WebViewPresentationInjector {
    void inject(WebViewFragment webViewFragment);
}
