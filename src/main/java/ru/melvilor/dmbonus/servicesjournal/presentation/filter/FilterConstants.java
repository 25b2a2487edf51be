/*
 * Holds one int constant, HEIGHT_DIVIDER, whose value is zero.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.filter;

public final class FilterConstants {
    public static final int HEIGHT_DIVIDER = 0;
}
