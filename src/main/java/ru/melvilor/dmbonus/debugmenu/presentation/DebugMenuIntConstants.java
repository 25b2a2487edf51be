/*
 * Holds two int layout constants for the debug menu, both zero.
 */
package ru.melvilor.dmbonus.debugmenu.presentation;

public final class DebugMenuIntConstants {
    public static final int defaultPadding = 0;
    public static final int defaultSpacing = 0;
}
