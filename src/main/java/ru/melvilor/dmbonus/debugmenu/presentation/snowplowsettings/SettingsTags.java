/*
 * Holds one public int constant, defaultValue, fixed at 0.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;

public final class SettingsTags {
    public static final int defaultValue = 0;
}
