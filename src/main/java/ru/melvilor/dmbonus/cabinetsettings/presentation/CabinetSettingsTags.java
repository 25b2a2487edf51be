/*
 * Holds the int tags for the primary and secondary settings switches.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation;

public final class CabinetSettingsTags {
    public static final int PRIMARY_SWITCH_TAG = 0;
    public static final int SECONDARY_SWITCH_TAG = 0;
}
