/*
 * Two named int defaults for stories, both equal to zero.
 */
package ru.melvilor.dmbonus.mainpage.main.stories;

public final class StoriesConstants {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_STATE = 0;
}
