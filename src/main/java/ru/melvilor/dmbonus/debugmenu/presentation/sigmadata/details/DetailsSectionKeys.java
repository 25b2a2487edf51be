/*
 * Holds one public int constant, defaultValue, fixed at 0.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

public final class DetailsSectionKeys {
    public static final int defaultValue = 0;
}
