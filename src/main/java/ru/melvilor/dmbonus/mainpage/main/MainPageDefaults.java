/*
 * Holds a single int constant, INITIAL_STATE, set to zero.
 */
package ru.melvilor.dmbonus.mainpage.main;

public final class MainPageDefaults {
    public static final int INITIAL_STATE = 0;
}
