/*
 * Holds two int constants for the main cabinet screen, both zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main;

public final class CabinetMainDefaults {
    public static final int DEFAULT_SECTION = 0;
    public static final int DEFAULT_TAB = 0;
}
