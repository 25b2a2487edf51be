/*
 * Holds the int view ids for the primary and secondary settings switches.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation;

public final class CabinetSettingsIds {
    public static final int PRIMARY_SWITCH_ID = 0;
    public static final int SECONDARY_SWITCH_ID = 0;
}
