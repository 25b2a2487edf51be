/*
 * Holds the int view ids for the rating stars and the comment field.
 */
package ru.melvilor.dmbonus.cabinet.presentation.userRating;

public final class UserRatingIds {
    public static final int STARS_ID = 0;
    public static final int COMMENT_ID = 0;
}
