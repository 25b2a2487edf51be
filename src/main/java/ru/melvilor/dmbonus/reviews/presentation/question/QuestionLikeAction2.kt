/*
 * Handles a reaction on an answer to a question. It checks authorization through the view model's
 * use case and either runs QuestionLikeAction for this answer or opens authorization with a
 * reaction reason.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class QuestionLikeAction2(
    private val viewModel: AllQuestionsViewModel,
    private val answerId: Long,
    private val like: CustomerLike?
): (Question, ReviewProduct) -> Unit {
    override fun invoke(question: Question, product: ReviewProduct) {
        val navigation = viewModel.questionAnswerNavigation
        val isAuthorizedAction = QuestionLikeAction(viewModel, answerId, like)
        // The reason carries the question, product, answer id and the nullable like, so
        // authorization gets the full context of this reaction.
        val notAuthorizedActionKey = AuthorizationReason.CustomerReactionOnAnswer(question, product, answerId, like)
        // Authorized users react right away, others are sent to authorization first
        if (viewModel.isAuthorizedUseCase.execute()) {
            isAuthorizedAction.invoke()
        } else {
            navigation.showAuthorization(notAuthorizedActionKey)
        }
    }
}
