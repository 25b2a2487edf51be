/*
 * Represents one media thumbnail as a recycler item: its position, image address, rotation,
 * optional click callback and whether it is a video.
 */
package ru.melvilor.dmbonus.newreviews.ui.reviewmedia

import com.melvilor.recycli.adapters.RecyclerItem

class ReviewMediaItems {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val index: Int,
        val imageUrl: String,
        val rotation: Float,
        val onClick: ((item: State) -> Unit)?,
        val isVideo: Boolean = false
    ) : RecyclerItem {

        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        /**
         * The id comes only from the index, so index 3 gives "photo#3".
         */
        override fun provideId(): String = "photo#$index"

        override fun withView(): Class<out Any>? = null

    }
}
