/*
 * Holds one public static int constant, initialised to zero.
 */
package ru.melvilor.dmbonus.echecks.presentation.confirmationscreen;

public final class ConfirmationScreenDefaults {

    public static final int value = 0;
}
