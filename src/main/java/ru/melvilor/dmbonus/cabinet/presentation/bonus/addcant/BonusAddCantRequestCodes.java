package ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant;

public final class BonusAddCantRequestCodes {
    /**
     * Single int constant, fixed at 0.
     */
    public static final int code = 0;
}
