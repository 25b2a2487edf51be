/*
 * Holds two int constants for the error view, both zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.error;

public final class ErrorViewIds {
    public static final int ERROR_MESSAGE = 0;
    public static final int ERROR_TITLE = 0;
}
