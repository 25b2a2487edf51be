/*
 * Holds one int constant, FIRST_VALUE, equal to zero.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube;

public final class YoutubePageIds {

    public static final int FIRST_VALUE = 0;
}
