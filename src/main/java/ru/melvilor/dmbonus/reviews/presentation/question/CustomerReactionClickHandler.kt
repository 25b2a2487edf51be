/*
 * Handles a reaction tap on a question, taking the question and its product as input. It builds a
 * QuestionLikeTextAction from the view model, customer id and current reaction, and runs it at
 * once when isAuthorizedUseCase reports an authorized user. Otherwise it opens authorization with
 * a reason that carries the question, product, customer id and reaction.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class CustomerReactionClickHandler(
    private val viewModel: AllQuestionsViewModel,
    private val customerId: String,
    private val reaction: CustomerLike?,
) : (Question, ReviewProduct) -> Unit {

    override fun invoke(safeQuestion: Question, safeProduct: ReviewProduct) {
        with(viewModel) {
            questionAnswerNavigation.apply {
                val action = QuestionLikeTextAction(
                    this@with,
                    customerId,
                    reaction,
                )

                // Built on every call, though only used on the unauthorized branch; the customer
                // id fills its reactionQuestionId field.
                val actionKey = AuthorizationReason.CustomerReactionOnQuestion(
                    question = safeQuestion,
                    product = safeProduct,
                    reactionQuestionId = customerId,
                    currentCustomerReaction = reaction,
                )

                if (isAuthorizedUseCase.execute()) {
                    action()
                } else {
                    showAuthorization(actionKey)
                }
            }
        }
    }

}
