/*
 * Declares an empty class with no members or state.
 */
package ru.melvilor.dmbonus.chat

class ChatConstants
