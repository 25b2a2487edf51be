/*
 * Holds a single int sort default for reviews, set to zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

public final class ReviewsIntDefaults {
    public static final int DEFAULT_SORT = 0;
}
