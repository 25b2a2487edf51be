/*
 * Turns a like-button click into a reaction change for one answer: it reads the answer's current
 * reaction and passes either LIKE or null, with the answer id, to the reaction handler.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Answer
import ru.melvilor.dmbonus.reviews.presentation.question.LikeChangedReference
import ru.melvilor.dmbonus.reviews_api.model.answer.AnswerData
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class AnswerLikeClickListener(
    val reactionHandler: LikeChangedReference,
    val answerData: AnswerData,
    reviewItemMapper: ReviewItemMapper,
    val answer: Answer
) : Function1<ButtonItem.State, Unit> {

    override fun invoke(buttonState: ButtonItem.State) {
        val answerId = answerData.answerId
        // A second tap on an already liked answer removes the like
        val newValue = CustomerLike.LIKE.takeIf {
            // A DISLIKE, an unrecognised string or no reaction all parse to something other than
            // LIKE, so the tap sends LIKE; only a current LIKE sends null.
            ReviewItemMapper.parseCustomerLike(answer.currentCustomerReaction) != CustomerLike.LIKE
        }

        reactionHandler(answerId, newValue)
    }
}
