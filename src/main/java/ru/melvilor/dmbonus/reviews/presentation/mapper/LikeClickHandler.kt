/*
 * Button callback that toggles a like on a question, passing the question id as a string to the
 * like reference.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.reviews.presentation.question.QuestionLikeReference
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class LikeClickHandler(private val likeCallback: QuestionLikeReference, private val question: Question, private val customerLike: CustomerLike?) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        // Sends null when the current like is already LIKE, so a second tap clears it; any other
        // value, including null, sends LIKE.
        likeCallback(
            question.questionId.toString(),
            if (customerLike == CustomerLike.LIKE) null else CustomerLike.LIKE
        )
    }
}
