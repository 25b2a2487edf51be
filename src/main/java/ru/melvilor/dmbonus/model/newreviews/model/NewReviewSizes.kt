/*
 * Enumerates five size judgements in declaration order; each value holds a string resource ID, not
 * a number.
 */
package ru.melvilor.dmbonus.model.newreviews.model

import ru.melvilor.dmbonus.zoo.R

enum class NewReviewSizes(val value: Int) {
    UNDERSIZED(R.string.new_review_undersized),
    SLIGHTLY_UNDERSIZED(R.string.new_review_slightly_undersized),
    EXACT(R.string.new_review_exact),
    SLIGHTLY_OVERSIZED(R.string.new_review_slightly_oversized),
    OVERSIZED(R.string.new_review_oversized)
}
