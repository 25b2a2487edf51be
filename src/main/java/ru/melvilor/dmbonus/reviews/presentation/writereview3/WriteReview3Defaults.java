/*
 * Holds one int constant, defaultValue, whose value is zero.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3;

public final class WriteReview3Defaults {

    public static final int defaultValue = 0;

}
