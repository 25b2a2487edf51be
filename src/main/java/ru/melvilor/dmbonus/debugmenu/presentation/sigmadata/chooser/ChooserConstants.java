/*
 * Declares two public int constants, both set to zero.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser;

public final class ChooserConstants {
    public static final int NO_FILTER = 0;
    public static final int NO_SELECTION = 0;
}
