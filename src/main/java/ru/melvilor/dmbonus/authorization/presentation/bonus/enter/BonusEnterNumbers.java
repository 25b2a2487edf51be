/*
 * Gives zero-valued int constants and a helper that unboxes a Double, mapping null to 0.0.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter;

public final class BonusEnterNumbers {
    public static final int DEFAULT_COUNT = 0;
    public static final int DEFAULT_INDEX = 0;

    public static final double unboxOrZero(Double d) {
        return d != null ? d.doubleValue() : 0.0d;
    }
}
