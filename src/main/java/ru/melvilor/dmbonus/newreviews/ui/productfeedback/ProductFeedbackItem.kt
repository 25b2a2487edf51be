/*
 * Holds the display data for one product feedback row as a RecyclerItem keyed by id. The data
 * covers the rating and questions texts, the photo strip state, padding and three click callbacks.
 * The View contract is what receives this state for binding.
 */
package ru.melvilor.dmbonus.newreviews.ui.productfeedback

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem
import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class ProductFeedbackItem {

    data class State(
        val id: String,
        val ratingValue: String,
        val ratingHint: String,
        val questionsValue: String,
        val questionsHint: String,
        val photosState: ProductFeedbackPhotosItem.State,
        val padding: DpRect = Colors.defaultPadding,
        val onRatingClick: () -> Unit,
        val onQuestionsClick: () -> Unit,
        val onPhotosClick: () -> Unit,
    ) : RecyclerItem {

        fun hasPhotos(): Boolean {
            return photosState.photos.isNotEmpty()
        }

        /**
         * Data-class equality compares every property, so changed text, padding, photo state or a
         * different callback object all count as changed content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        override fun provideId(): String {
            return id
        }
    }

    interface View {
        fun bindState(state: ProductFeedbackItem.State)
    }
}
