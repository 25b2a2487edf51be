/*
 * Size constants for the app-info screen; both are zero.
 */
package ru.melvilor.dmbonus.appinfo.presentation;

public final class AppInfoSizes {
    public static final int defaultWidth = 0;
    public static final int defaultHeight = 0;
}
