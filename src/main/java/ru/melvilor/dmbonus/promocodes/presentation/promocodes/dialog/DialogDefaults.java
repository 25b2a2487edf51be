/*
 * Holds a single int constant, DEFAULT_VALUE, set to zero.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog;

public final class DialogDefaults {
    public static final int DEFAULT_VALUE = 0;
}
