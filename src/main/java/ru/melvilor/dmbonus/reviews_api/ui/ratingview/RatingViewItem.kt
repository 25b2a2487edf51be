/*
 * Holds the state for a rating block in a recycler list, along with the View contract that renders
 * it through bindState. The state bundles child rating states, an optional mean and total,
 * optional click callbacks, padding and title styling.
 */
package ru.melvilor.dmbonus.reviews_api.ui.ratingview

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.utils.DpRectPresets

class RatingViewItem {
    data class State(
        val id: String,
        val ratings: List<RatingRecyclerViewItem.State>,
        val mean: Double?,
        val total: Int?,
        val isAllReviewScreen: Boolean,
        val allReviewsClick: (() -> Unit)? = null,
        val writeReviewClick: (() -> Unit)? = null,
        val paddings: DpRect = DpRectPresets.presetRect111,
        val emptyString: String,
        val titleTextStyle: TextStyleValue
    ) : RecyclerItem {
        /**
         * Identity comes only from the caller's id, so changes to ratings or counts never alter
         * it.
         */
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
