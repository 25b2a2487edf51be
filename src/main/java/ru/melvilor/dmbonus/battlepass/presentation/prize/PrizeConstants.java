package ru.melvilor.dmbonus.battlepass.presentation.prize;

public final class PrizeConstants {
    /**
     * Both hold 0 and are compile-time constants, so callers inline the value.
     */
    public static final int PRIZE_ONE = 0;
    public static final int PRIZE_TWO = 0;
}
