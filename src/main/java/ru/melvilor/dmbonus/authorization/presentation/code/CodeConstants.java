/*
 * Holds one int constant, DEFAULT_BOTTOM_PADDING, set to zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.code;

public final class CodeConstants {
    public static final int DEFAULT_BOTTOM_PADDING = 0;
}
