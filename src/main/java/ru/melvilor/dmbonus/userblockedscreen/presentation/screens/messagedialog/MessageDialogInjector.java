/*
 * The injection entry point that the dialog base casts its component to.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog;

public interface MessageDialogInjector {
    void inject(ReportErrorFragment reportErrorFragment);
}
