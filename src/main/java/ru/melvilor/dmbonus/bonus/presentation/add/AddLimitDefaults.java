/*
 * Holds one int constant, DEFAULT_LIMIT, set to zero.
 */
package ru.melvilor.dmbonus.bonus.presentation.add;

public final class AddLimitDefaults {

    public static final int DEFAULT_LIMIT = 0;
}
