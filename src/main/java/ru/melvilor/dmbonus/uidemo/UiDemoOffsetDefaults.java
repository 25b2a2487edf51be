/*
 * Holds one int constant, DEFAULT, set to zero.
 */
package ru.melvilor.dmbonus.uidemo;

public final class UiDemoOffsetDefaults {
    public static final int DEFAULT = 0;
}
