/*
 * Holds two int constants for the error dialog, both zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.error;

public final class ErrorDialogIds {
    public static final int DIALOG_MESSAGE = 0;
    public static final int DIALOG_TITLE = 0;
}
