/*
 * Turns an answer selection into opening the question bottom sheet for that answer.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs

class AnswerSelectedReference(
    private val receiver: AllQuestionsViewModel,
) : (Long?, Boolean?) -> Unit {

    override operator fun invoke(answerId: Long?, verified: Boolean?) {
        // isCurrentCustomerAuthor is true only when verified is exactly true; null and false both
        // give false.
        receiver.reviewNavigator.openQuestionBottomSheet(
            QuestionBottomSheetArgs.ByAnswer(
                id = answerId.toString(),
                isCurrentCustomerAuthor = verified == true
            )
        )
    }
}
