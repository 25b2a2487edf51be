/*
 * Describes a rating-picker list row: its id, an optional callback that receives each chosen
 * rating, the picture mode and the starting rating, plus the View contract that binds it.
 */
package ru.melvilor.dmbonus.newreviews.ui.selectratingview

import com.melvilor.recycli.adapters.RecyclerItem

class SelectRatingItem {

    data class State(
        val id: String,
        val ratingCallback: ((Float) -> Unit)? = null,
        val imageType: ImageType,
        val setRating: Float = 0F
    ) : RecyclerItem {

        interface ImageType {

            object None : ImageType
            object Static : ImageType
            object Animated : ImageType
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
