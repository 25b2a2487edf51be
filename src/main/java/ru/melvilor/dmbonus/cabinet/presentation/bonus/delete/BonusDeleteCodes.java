package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete;

public final class BonusDeleteCodes {
    /**
     * Single int constant set to 0.
     */
    public static final int code = 0;
}
