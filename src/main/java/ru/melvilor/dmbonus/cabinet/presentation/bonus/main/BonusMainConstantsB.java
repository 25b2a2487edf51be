/*
 * Holds two int constants, FIRST_CODE and SECOND_CODE, both zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

public final class BonusMainConstantsB {

    public static final int FIRST_CODE = 0;

    public static final int SECOND_CODE = 0;
}
