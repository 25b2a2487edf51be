/*
 * Forwards an answer's more-actions click to QuestionViewModel; the answer id and the
 * deleted-by-owner flag may both be null.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

internal class AllAnswersMoreActionClick(private val viewModel: QuestionViewModel) : (Long?, Boolean?) -> Unit {

    override fun invoke(p1: Long?, p2: Boolean?) {
        viewModel.answerOnMoreActionClick(answerId = p1, isDeletedByOwner = p2)
    }
}
