/*
 * Holds one public integer constant, VALUE, fixed at zero.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings;

public final class SettingsConstants {
    public static final int VALUE = 0;
}
