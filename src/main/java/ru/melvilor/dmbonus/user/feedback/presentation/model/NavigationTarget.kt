/*
 * Models navigation targets as two variants, one naming a next page and one naming a next
 * question, and each keeps the id of the question it comes from.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.model

sealed interface NavigationTarget {

    /**
     * Declared on the interface so callers can read the target id without first checking which
     * variant they hold.
     */
    val nextItemId: String

    data class NextPageId(
        val questionId: String,
        override val nextItemId: String
    ) : NavigationTarget

    data class NextQuestionId(
        val questionId: String,
        override val nextItemId: String
    ) : NavigationTarget
}
