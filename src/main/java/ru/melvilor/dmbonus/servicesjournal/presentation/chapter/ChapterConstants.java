/*
 * Holds one int constant, NO_INDEX, set to zero.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.chapter;

public final class ChapterConstants {
    public static final int NO_INDEX = 0;
}
