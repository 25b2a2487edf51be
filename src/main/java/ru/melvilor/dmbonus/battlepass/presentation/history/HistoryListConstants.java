/*
 * Declares three int constants, each holding zero.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history;

public final class HistoryListConstants {
    public static final int LIST_ONE = 0;
    public static final int LIST_TWO = 0;
    public static final int LIST_THREE = 0;
}
