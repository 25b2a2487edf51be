/*
 * Turns a tapped Question into navigation: the view model's product is copied into a ReviewProduct
 * with its id, image and title, and navReview opens the product question screen for that question.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion

import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs

class QuestionAskAction(private val receiver: AllQuestionsViewModel) : ((Question) -> Unit) {
    override fun invoke(question: Question) {
        with(receiver) {
            // When the view model has no product, the tap does nothing.
            product?.let { product ->
                navReview.openProductQuestion(
                    ProductQuestionArgs.ByQuestion(
                        question = question,
                        product = ReviewProduct(
                            productId = product.productId,
                            imageUrl = product.imageUrl,
                            title = product.title
                        )
                    )
                )
            }
        }
    }
}
