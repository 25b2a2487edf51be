/*
 * Holds two int constants named as button ids, both set to 0.
 */
package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview;

public final class SuccessfullySentReviewConstants {
    public static final int SUBMIT_BUTTON_ID = 0;
    public static final int CLOSE_BUTTON_ID = 0;
}
