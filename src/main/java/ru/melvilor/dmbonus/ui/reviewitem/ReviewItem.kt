/*
 * Describes one review row for a RecyclerItem-based list: State pairs a review with its collapsed
 * flag and expand callback, and View binds such a state.
 */
package ru.melvilor.dmbonus.ui.reviewitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.product.Review

class ReviewItem {
    companion object {
        const val MAX_REVIEW_LINE_COUNT = 6
    }

    data class State(
        val reviewItem: Review,
        var isCollapsed: Boolean,
        val expandClicked: (ReviewItem.State) -> Unit
    ) : RecyclerItem {

        override fun provideId(): String {
            return reviewItem.id
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
