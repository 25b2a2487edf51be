/*
 * Runs on the UI thread with a navigation request. It opens the answer form only when both
 * question and product are present and answering is explicitly allowed. Otherwise it may show a
 * snackbar explaining why answering is refused.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.domain.legacy.model.nav.NavigateWithCheckCanAuthData
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.zoo.R

internal class NavigateToAnswerRunnable(private val fragment: ReviewQuestionFragment, private val navigationData: NavigateWithCheckCanAuthData) : Runnable {
    override fun run() {
        fragment.viewModel.apply {
            val res = questionAnswerNavigation.resManager
            val nav = questionAnswerNavigation.nav
            navigationData.apply {
                // The local copies let the nullable properties be smart-cast to non-null inside
                // the check below.
                val question = question
                val reviewProduct = reviewProduct
                if (question != null && reviewProduct != null) {
                    // A null canAnswer or a false value both fall through to the reason branch.
                    if (canAnswer?.canAnswer == true) {
                        // The question id goes through toLongOrZero, and a null question text is
                        // sent as an empty string.
                        questionAnswerNavigation.navReview.openWriteProductQuestion(
                            WriteProductQuestionArgs(
                                product = ReviewProduct(
                                    productId = reviewProduct.productId,
                                    imageUrl = reviewProduct.imageUrl,
                                    title = reviewProduct.title
                                ), type = WriteProductQuestionArgs.Type.Answer(question.questionId.toLongOrZero(), question.text.orEmpty())
                            )
                        )
                    } else {
                        // A missing reason becomes an empty string. It and any reason other than
                        // the two listed show nothing.
                        when (canAnswer?.reason.orEmpty()) {
                            "PRODUCT_NOT_BOUGHT" -> {
                                nav.showSnackbar(res.getString(R.string.questions_can_answer_reason_buy), null)
                            }
                            "OVER_100_REPLIES" -> {
                                nav.showSnackbar(res.getString(R.string.questions_can_answer_reason_reply_100), null)
                            }
                        }
                    }
                }
            }
        }
    }
}
