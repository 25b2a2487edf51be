/*
 * Describes one photo or video tile in a review media list, plus the View contract that binds it.
 */
package ru.melvilor.dmbonus.reviews_api.ui.reviewmedia

import com.melvilor.recycli.adapters.RecyclerItem

class ReviewMediaItems {
    data class State(
        val index: Int, val imageUrl: String, val rotation: Float, val onClick: ((State) -> Unit)?, val isVideo: Boolean = false
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null
        /**
         * The id depends only on index, so index 2 yields "photo#2" whatever the URL or video
         * flag.
         */
        override fun provideId(): String = "photo#$index"
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
