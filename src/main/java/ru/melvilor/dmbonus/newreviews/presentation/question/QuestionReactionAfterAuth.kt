/*
 * Holds a question id and the reaction known when it is built, then replays them later as a
 * no-argument callback into QuestionViewModel.onCustomerReactionOnQuestionClick.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike

internal class QuestionReactionAfterAuth(
    private val viewModel: QuestionViewModel,
    private val questionId: String,
    private val currentCustomerReaction: CustomerLike?
): () -> Unit {
    override fun invoke() {
        viewModel.onCustomerReactionOnQuestionClick(
            questionId = questionId,
            currentCustomerReaction = currentCustomerReaction
        )
    }
}
