package ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant;

public final class BonusAddCantStateCodes {
    /**
     * Single int constant with value 0.
     */
    public static final int code = 0;
}
