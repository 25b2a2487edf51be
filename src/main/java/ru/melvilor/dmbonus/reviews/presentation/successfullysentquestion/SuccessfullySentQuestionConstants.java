/*
 * Holds one int constant for the question package, set to 0.
 */
package ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion;

public final class SuccessfullySentQuestionConstants {
    public static final int DEFAULT_VALUE = 0;
}
