/*
 * Holds one int constant, DEFAULT_LIMIT, set to zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.call;

public final class CallConstants {
    public static final int DEFAULT_LIMIT = 0;
}
