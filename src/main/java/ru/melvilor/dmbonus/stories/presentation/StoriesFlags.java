/*
 * Holds one constant, DEFAULT, equal to zero.
 */
package ru.melvilor.dmbonus.stories.presentation;

public final class StoriesFlags {
    public static final int DEFAULT = 0;
}
