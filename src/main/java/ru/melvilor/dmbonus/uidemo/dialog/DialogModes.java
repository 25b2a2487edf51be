/*
 * Holds one int constant, zero, used as the default dialog mode.
 */
package ru.melvilor.dmbonus.uidemo.dialog;

public final class DialogModes {
    public static final int DEFAULT_MODE = 0;
}
