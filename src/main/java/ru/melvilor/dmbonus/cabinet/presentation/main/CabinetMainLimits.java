/*
 * Holds two int item-count constants, and both are zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main;

public final class CabinetMainLimits {
    public static final int MAX_ITEMS = 0;
    public static final int MIN_ITEMS = 0;
}
