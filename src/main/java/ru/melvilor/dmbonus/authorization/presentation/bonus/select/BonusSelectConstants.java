/*
 * Holds a single int constant, DEFAULT_VALUE, set to zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select;

public final class BonusSelectConstants {
    public static final int DEFAULT_VALUE = 0;
}
