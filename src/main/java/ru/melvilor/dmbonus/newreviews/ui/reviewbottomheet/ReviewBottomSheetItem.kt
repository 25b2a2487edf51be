/*
 * Describes one selectable row of a review bottom sheet: a State with text, an optional checked
 * flag, two optional click callbacks and radio and divider visibility flags, plus a View that
 * binds it.
 */
package ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet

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
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun provideId(): String = id

        override fun withView() = null
    }

    interface View {
        fun bindState(state: State)
    }
}
