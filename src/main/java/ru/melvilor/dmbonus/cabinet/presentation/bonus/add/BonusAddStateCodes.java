package ru.melvilor.dmbonus.cabinet.presentation.bonus.add;

/**
 * Two int constants, firstCode and secondCode, each set to 0.
 */
public final class BonusAddStateCodes {
    public static final int firstCode = 0;
    public static final int secondCode = 0;
}
