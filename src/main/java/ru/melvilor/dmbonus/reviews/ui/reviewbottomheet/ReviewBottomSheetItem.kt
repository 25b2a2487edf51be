/*
 * Describes one bottom-sheet option row: its text, an optional checked flag, whether the radio and
 * divider show, and two optional callbacks, of which the view calls at most one per tap.
 */
package ru.melvilor.dmbonus.reviews.ui.reviewbottomheet

import com.melvilor.recycli.adapters.RecyclerItem

class ReviewBottomSheetItem {
    data class State(
        val id: String,
        val text: String,
        val isChecked: Boolean?,
        val itemClicked: ((String) -> Unit)? = null,
        val itemClickedReview3: ((String) -> Unit)? = null,
        val showRadio: Boolean,
        val needShowDivider: Boolean
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
