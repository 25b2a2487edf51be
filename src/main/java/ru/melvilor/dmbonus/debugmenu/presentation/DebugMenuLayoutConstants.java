/*
 * Holds one int elevation constant for the debug menu, set to zero.
 */
package ru.melvilor.dmbonus.debugmenu.presentation;

public final class DebugMenuLayoutConstants {
    public static final int defaultElevation = 0;
}
