/*
 * Models one media tile for a recycler list: State holds its position, image URL, pixel height,
 * optional click callback and video flag, and View renders a State.
 */
package ru.melvilor.dmbonus.reviews_api.ui.mediagallery

import com.melvilor.recycli.adapters.RecyclerItem

class ReviewsMediaGalleryItem {

    data class State constructor(
        val index: Int,
        val imageUrl: String,
        val heightPx: Int,
        val onClick: ((State) -> Unit)?,
        val isVideo: Boolean = false
    ): RecyclerItem {
        override fun areContentsTheSame(item: RecyclerItem) = super.areContentsTheSame(item)

        override fun withView(): Class<out Any>? = null

        /**
         * Identity comes from index alone, so index 3 gives the id photo#3 whatever its URL.
         */
        override fun provideId(): String = "photo#$index"
    }

    interface View {
        fun bindState(state: State)
    }

}
