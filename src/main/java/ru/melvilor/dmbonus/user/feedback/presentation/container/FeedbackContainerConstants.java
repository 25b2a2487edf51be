/*
 * Holds one zero-valued index constant for the container package.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container;

public final class FeedbackContainerConstants {
    public static final int DEFAULT_INDEX = 0;
}
