/*
 * Turns a like change on an answer or question into a QuestionLikeAction2 that carries the view
 * model's current question and product.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.utils.withNonNull

class LikeChangedReference(private val receiver: AllQuestionsViewModel) : (Long?, CustomerLike?) -> Unit {
    override operator fun invoke(id: Long?, like: CustomerLike?) {
        val question = receiver.question
        val product = receiver.product
        // A null id returns before any action is built.
        withNonNull(QuestionLikeAction2(receiver, id ?: return, like), question, product)
    }
}
