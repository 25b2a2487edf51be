/*
 * Forwards the question id and the current reaction, which may be null, to QuestionViewModel's
 * reaction handler that checks authorisation.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike

internal class UpdateStateQuestionReactionWithCheckAuth(private val viewModel: QuestionViewModel) : (String, CustomerLike?) -> Unit {
    override fun invoke(p1: String, p2: CustomerLike?) {
        viewModel.onCustomerReactionOnQuestionClickWithCheckAuth(p1, p2)
    }
}
