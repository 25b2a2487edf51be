/*
 * Records one chosen answer: its id, an optional row id, the question type, the answer text, and
 * whether its question is visible by default.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.model

import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.QuestionType

data class SelectedAnswer(
    val id: String,
    val rowId: String?,
    val questionType: QuestionType,
    val text: String,
    val isQuestionVisibleByDefault: Boolean
)
