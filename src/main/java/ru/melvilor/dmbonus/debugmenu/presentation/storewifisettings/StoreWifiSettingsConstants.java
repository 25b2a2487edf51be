/*
 * Holds one integer constant for this package, set to zero.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings;

public final class StoreWifiSettingsConstants {
    public static final int defaultContentColor = 0;
}
