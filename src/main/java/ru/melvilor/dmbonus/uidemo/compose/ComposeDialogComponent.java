/*
 * Declares the injection method that HiltComposeDialogBase calls once to inject an
 * OtherUiDemoScreen.
 */
package ru.melvilor.dmbonus.uidemo.compose;

public interface ComposeDialogComponent {
    void injectComposeDialog(OtherUiDemoScreen composeDemoDialog);
}
