/*
 * Holds the list-item state for a rating picker: the id, the rating to show, an optional callback
 * for user changes and which picture kind goes with the stars. The nested View interface is what
 * renders this state.
 */
package ru.melvilor.dmbonus.reviews_api.ui.selectratingview

import com.melvilor.recycli.adapters.RecyclerItem

class SelectRatingItem {

    data class State(
        val id: String,
        val ratingCallback: ((Float) -> Unit)? = null,
        val imageType: ImageType,
        val setRating: Float = 0f,
    ) : RecyclerItem {
        /**
         * None shows no picture, Static a drawable and Animated a replayed animation, each chosen
         * by rating.
         */
        sealed interface ImageType {
            object None : ImageType
            object Static : ImageType
            object Animated : ImageType
        }

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
