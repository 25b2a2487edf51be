/*
 * Holds two int values for reviews, and both are zero.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

public final class ReviewsIntPair {
    public static final int FIRST_VALUE = 0;
    public static final int SECOND_VALUE = 0;
}
