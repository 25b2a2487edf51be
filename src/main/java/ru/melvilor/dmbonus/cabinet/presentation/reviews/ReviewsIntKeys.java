/*
 * Holds a single int tab key for reviews, set to zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

public final class ReviewsIntKeys {
    public static final int KEY_TAB = 0;
}
