/*
 * Captures an answer id and the reaction known when it is built, then replays them later as a
 * no-argument callback into QuestionViewModel.onCustomerReactionOnAnswerClick.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike

internal class AnswerReactionAfterAuth(
    private val viewModel: QuestionViewModel,
    private val answerId: Long,
    private val currentCustomerReaction: CustomerLike?
) : () -> Unit {

    override fun invoke() {
        viewModel.onCustomerReactionOnAnswerClick(
            answerId = answerId,
            currentCustomerReaction = currentCustomerReaction
        )
    }
}
