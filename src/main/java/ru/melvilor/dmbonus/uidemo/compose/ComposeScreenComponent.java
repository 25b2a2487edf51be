/*
 * Declares the injection method that HiltComposeScreenBase calls once to inject a UiDemoScreen.
 */
package ru.melvilor.dmbonus.uidemo.compose;

public interface ComposeScreenComponent {
    void injectComposeScreen(UiDemoScreen composeDemoScreen);
}
