/*
 * Holds a single int constant, defaultValue, equal to zero.
 */
package ru.melvilor.dmbonus.reviews.presentation.writequestion;

public final class WriteQuestionDefaults {

    public static final int defaultValue = 0;

}
