/*
 * Holds one int constant, DEFAULT_FLAG, with value zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

public final class BonusMainConstantsA {
    public static final int DEFAULT_FLAG = 0;
}
