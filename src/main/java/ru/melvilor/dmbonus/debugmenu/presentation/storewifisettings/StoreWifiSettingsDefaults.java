/*
 * Holds two integer constants for padding and spacing, both zero.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings;

public final class StoreWifiSettingsDefaults {
    public static final int defaultPadding = 0;
    public static final int defaultSpacing = 0;
}
