/*
 * Holds one int constant, COLUMNS_COUNT, set to zero.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.filter;

public final class FilterDefaults {
    public static final int COLUMNS_COUNT = 0;
}
