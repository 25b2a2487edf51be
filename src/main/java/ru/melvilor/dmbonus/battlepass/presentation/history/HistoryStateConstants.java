/*
 * Declares three int state constants, each holding zero.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history;

public final class HistoryStateConstants {
    public static final int STATE_ONE = 0;
    public static final int STATE_TWO = 0;
    public static final int STATE_THREE = 0;
}
