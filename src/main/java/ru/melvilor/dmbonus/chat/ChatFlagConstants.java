/*
 * Holds two compile-time integer constants, both set to 0.
 */
package ru.melvilor.dmbonus.chat;

public final class ChatFlagConstants {
    public static final int FIRST_VALUE = 0;
    public static final int SECOND_VALUE = 0;
}
