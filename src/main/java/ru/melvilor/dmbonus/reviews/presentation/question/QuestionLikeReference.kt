/*
 * Handles a customer reaction click by building a CustomerReactionClickHandler for the customer id
 * and like, then passing it to withNonNull2 with the view model's question and product.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.utils.withNonNull2

class QuestionLikeReference(
    private val viewModel: AllQuestionsViewModel
) : Function2<String, CustomerLike?, Unit> {
    override fun invoke(customerId: String, like: CustomerLike?) {
        val viewModel_ = viewModel
        withNonNull2(CustomerReactionClickHandler(viewModel_, customerId, like), viewModel_.question, viewModel_.product)
    }
}
