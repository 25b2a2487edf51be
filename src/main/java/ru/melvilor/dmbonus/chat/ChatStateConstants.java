/*
 * Holds one compile-time integer constant, DEFAULT_VALUE, set to 0.
 */
package ru.melvilor.dmbonus.chat;

public final class ChatStateConstants {
    public static final int DEFAULT_VALUE = 0;
}
