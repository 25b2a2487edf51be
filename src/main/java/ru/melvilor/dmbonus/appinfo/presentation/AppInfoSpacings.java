/*
 * Padding constants for the app-info screen; small and large are both zero.
 */
package ru.melvilor.dmbonus.appinfo.presentation;

public final class AppInfoSpacings {
    public static final int paddingSmall = 0;
    public static final int paddingLarge = 0;
}
