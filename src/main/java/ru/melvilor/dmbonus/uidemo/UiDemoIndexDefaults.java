/*
 * Holds one int constant, DEFAULT, set to zero.
 */
package ru.melvilor.dmbonus.uidemo;

public final class UiDemoIndexDefaults {
    public static final int DEFAULT = 0;
}
