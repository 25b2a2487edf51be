/*
 * Holds one shared int constant, initialValue, set to zero.
 */
package ru.melvilor.dmbonus.webview.presentation;

public final class WebViewPresentationDefaults {
    public static final int initialValue = 0;
}
