/*
 * Holds a single integer constant, set to zero, for chat presentation.
 */
package ru.melvilor.dmbonus.newchat.presentation;

public final class ChatConstants {

    public static final int DEFAULT_VALUE = 0;
}
