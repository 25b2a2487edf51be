/*
 * Holds a single int page limit for reviews, set to zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

public final class ReviewsIntLimits {
    public static final int MAX_PAGE = 0;
}
