/*
 * Maps a review subject to its string key. The when expression must be exhaustive, so adding a
 * ReviewSubject subtype stops compilation until a branch for it is added here.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor.ReviewSubject

class ProductSubjectKeyMapper : (ReviewSubject) -> String {
    override fun invoke(subject: ReviewSubject): String = when (subject) {
        is ReviewSubject.ProductSubject -> "product"
    }
}
