/*
 * Holds one integer constant set to zero and nothing else.
 */
package ru.melvilor.dmbonus.reviews.presentation.question;

public final class QuestionConstants {
    public static final int ZERO = 0;
}
