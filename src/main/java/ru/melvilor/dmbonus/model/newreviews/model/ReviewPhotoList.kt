/*
 * Wraps a page of ReviewPhoto items with a last-page flag and a total count.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class ReviewPhotoList(
    val items: List<ReviewPhoto>,
    val isLastPage: Boolean,
    val total: Int
) {
    companion object {
        /**
         * An empty page that is already marked as the last one, with a total of zero.
         */
        val EMPTY = ReviewPhotoList(emptyList(), true, 0)
    }
}
