/*
 * Holds a single public static int constant set to zero.
 */
package ru.melvilor.dmbonus.bonus.presentation.disallow;

public final class DisallowLimits {
    public static final int first = 0;
}
