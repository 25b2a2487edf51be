/*
 * Holds a single int constant, INITIAL_COUNT, set to zero.
 */
package ru.melvilor.dmbonus.mainpage.main;

public final class MainPageCounters {
    public static final int INITIAL_COUNT = 0;
}
