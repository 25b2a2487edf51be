/*
 * Holds the immutable state of a product feedback row, which has rating, questions and photos
 * values, each with its own tap callback, and the View contract that receives it.
 */
package ru.melvilor.dmbonus.reviews_api.ui.productfeedback

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.productfeedbackphotos.ProductFeedbackPhotosItem
import ru.melvilor.dmbonus.utils.defaultDpRect

class ProductFeedbackItem {

    data class State(
        val id: String,
        val ratingValue: String,
        val ratingHint: String,
        val questionsValue: String,
        val questionsHint: String,
        val photosState: ProductFeedbackPhotosItem.State,
        val padding: DpRect = defaultDpRect,
        val onRatingClick: () -> Unit,
        val onQuestionsClick: () -> Unit,
        val onPhotosClick: () -> Unit
    ) : RecyclerItem {

        /**
         * True only when the photos state holds at least one photo.
         */
        fun hasPhotos(): Boolean {
            return photosState.photos.isNotEmpty()
        }

        /**
         * The id serves as the item's identity in the list.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
