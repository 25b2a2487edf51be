/*
 * Holds one zero-valued position constant, separate from FeedbackContainerConstants.DEFAULT_INDEX.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container;

public final class FeedbackContainerTags {
    public static final int DEFAULT_POSITION = 0;
}
