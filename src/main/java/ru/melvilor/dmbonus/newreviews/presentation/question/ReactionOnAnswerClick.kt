/*
 * Adapts a two-argument answer-reaction click callback into a call to
 * onCustomerReactionOnAnswerClickWithCheckAuth on the view model.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike

internal class ReactionOnAnswerClick(private val viewModel: QuestionViewModel) : Function2<Long, CustomerLike, Unit> {
    override fun invoke(id: Long, saveCurrentCustomerReaction: CustomerLike) {
        viewModel.run {
            // Both arguments pass through unchanged, and the answer id is a Long.
            onCustomerReactionOnAnswerClickWithCheckAuth(
                id,
                saveCurrentCustomerReaction,
            )
        }
    }
}
