/*
 * Holds the submit button id as a compile-time int constant.
 */
package ru.melvilor.dmbonus.cabinet.presentation.userRating;

public final class UserRatingConstants {
    public static final int SUBMIT_BUTTON_ID = 0;
}
