/*
 * Exposes a single public int constant whose value is zero.
 */
package ru.melvilor.dmbonus.servicesjournal.stories;

public final class StoriesConstants {
    public static final int DEFAULT_VALUE = 0;

}
