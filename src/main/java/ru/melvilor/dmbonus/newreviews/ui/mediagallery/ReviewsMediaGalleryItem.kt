/*
 * Models one photo or video thumbnail in the review media gallery: its index, image URL, height in
 * pixels, an optional click callback and a video flag.
 */
package ru.melvilor.dmbonus.newreviews.ui.mediagallery

import com.melvilor.recycli.adapters.RecyclerItem

class ReviewsMediaGalleryItem {

    data class State(
        val index: Int,
        val imageUrl: String,
        val heightPx: Int,
        val onClick: ((State) -> Unit)?,
        val isVideo: Boolean = false
    ): RecyclerItem {
        /**
         * The id depends only on index, so "photo#2" with a new URL counts as the same item whose
         * contents changed.
         */
        override fun provideId() = "photo#$index"

        override fun areContentsTheSame(other: RecyclerItem) = this == other
    }

    interface View {
        fun bindState(state: State)
    }
}
