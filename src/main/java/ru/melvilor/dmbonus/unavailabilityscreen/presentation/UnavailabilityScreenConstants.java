/*
 * Holds a single int constant, defaultState, whose value is zero.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.presentation;

public final class UnavailabilityScreenConstants {
    public static final int defaultState = 0;
}
