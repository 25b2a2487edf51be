/*
 * Turns a nullable Long into a primitive long, with null giving 0; it also holds three int
 * constants, each zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select;

public final class LongUtils {
    public static final int DEFAULT_DIVIDER_HEIGHT = 0;
    public static final int DEFAULT_DIVIDER_WIDTH = 0;
    public static final int DEFAULT_LINES = 0;

    public static final long toLongOrZero(Long value) {
        if (value != null) {
            return value;
        }
        return 0L;
    }
}
