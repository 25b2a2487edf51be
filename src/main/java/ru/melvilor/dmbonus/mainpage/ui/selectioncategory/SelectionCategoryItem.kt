/*
 * Holds the data for one category card and the contract a view uses to show it. State also reports
 * its id for visibility tracking.
 */
package ru.melvilor.dmbonus.mainpage.ui.selectioncategory

import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class SelectionCategoryItem {
    data class State(
        val id: String,
        val imageUrl: String?,
        val text: String?,
        val data: Any? = null,
        val isNeedCorners: Boolean = false,
        val onClick: ((State) -> Unit)? = null,
        override val trackableState: ViewState = ViewState.DefaultState,
    ) : VisibilityItem {
        /**
         * Returns the id field as this item's identity for VisibilityItem.
         */
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
