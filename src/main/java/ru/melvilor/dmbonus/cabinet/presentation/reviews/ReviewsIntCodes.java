/*
 * Holds a single int code for reviews, set to zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

public final class ReviewsIntCodes {
    public static final int CODE_DEFAULT = 0;
}
