/*
 * Holds three int constants for code input, each set to zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.code;

public final class CodeStateConstants {
    public static final int CODE_LENGTH = 0;
    public static final int DEFAULT_INPUT_DELAY = 0;
    public static final int DEFAULT_LIMIT = 0;
}
