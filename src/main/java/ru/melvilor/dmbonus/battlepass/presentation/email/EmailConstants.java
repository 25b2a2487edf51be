package ru.melvilor.dmbonus.battlepass.presentation.email;

public final class EmailConstants {
    /**
     * A compile-time constant, so callers copy the 0 into their own code.
     */
    public static final int DEFAULT_VALUE = 0;
}
