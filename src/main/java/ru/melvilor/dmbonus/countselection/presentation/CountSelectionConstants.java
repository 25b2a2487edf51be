/*
 * Holds a shared default count value for the count selection screen.
 */
package ru.melvilor.dmbonus.countselection.presentation;

public final class CountSelectionConstants {
    public static final int DEFAULT_COUNT = 0;
}
