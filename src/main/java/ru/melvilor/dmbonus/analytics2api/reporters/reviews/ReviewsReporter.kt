/*
 * Review callbacks: one when reviews are shown, and one for an action on a product.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.reviews

import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable

interface ReviewsReporter {
    fun onReviewsShown()
    fun onReviewAction(trackable: CartProductTrackable)
}
