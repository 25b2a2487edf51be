/*
 * Turns the answers list's two-argument reaction callback into a call on QuestionViewModel,
 * passing the answer id and the current reaction, which may be null.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike

internal class AllAnswersAnswerReactionWithCheckAuth(private val viewModel: QuestionViewModel): (Long, CustomerLike?) -> Unit {
    override fun invoke(p1: Long, p2: CustomerLike?) {
        viewModel.onCustomerReactionOnAnswerClickWithCheckAuth(
            answerId = p1,
            currentCustomerReaction = p2
        )
    }
}
