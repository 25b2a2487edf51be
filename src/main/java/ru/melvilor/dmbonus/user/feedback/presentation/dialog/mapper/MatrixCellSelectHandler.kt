/*
 * Handles a matrix cell pick: the column id selects one of the question's columns, and a copy of
 * that column carrying the row id is reported as the answer.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper

import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollQuestionModel
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.PollQuestionAnsweredHandler

class MatrixCellSelectHandler(
    val question: UserFeedbackPollQuestionModel,
    val onAnswerSelected: PollQuestionAnsweredHandler
) : (String, String) -> Unit {
    override fun invoke(rowId: String, columnId: String) {
        // Nothing is reported when columns is null or when no column has the given id. Because
        // copy builds a new object, the question's own column keeps its original rowId.
        question.columns
            ?.find { column ->
                column.id == columnId
            }
            ?.let { column ->
                // The selected column becomes the answer, bound to the row it was picked in
                val answerOption = column.copy(rowId = rowId)
                onAnswerSelected.invoke(question, answerOption)
            }
    }
}
