/*
 * Adapts a two-argument question-reaction click callback into a call to
 * onCustomerReactionOnQuestionClickWithCheckAuth on the view model.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike

internal class ReactionOnQuestionClick(private val viewModel: QuestionViewModel) : Function2<String, CustomerLike, Unit> {
    override fun invoke(
        safeReactionQuestionId: String,
        saveCurrentCustomerReaction: CustomerLike,
    ) {
        viewModel.run {
            // Both values pass through unchanged. Unlike answer reactions, the question id here is
            // a String.
            onCustomerReactionOnQuestionClickWithCheckAuth(
                safeReactionQuestionId,
                saveCurrentCustomerReaction,
            )
        }
    }
}
