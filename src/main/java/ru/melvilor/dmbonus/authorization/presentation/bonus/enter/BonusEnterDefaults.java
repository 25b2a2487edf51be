/*
 * Holds a single int constant whose value is zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter;

public final class BonusEnterDefaults {
    public static final int DEFAULT_VALUE = 0;
}
