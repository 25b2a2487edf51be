/*
 * Models one selection-category tile: a State with an id, an optional image URL and text, a corner
 * flag, an optional click callback and a trackable state, identified in lists by its id.
 */
package ru.melvilor.dmbonus.ui.selectioncategory

import ru.melvilor.dmbonus.utils.visibilityListener.TrackableRecyclerItemChild
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState

class SelectionCategoryItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val imageUrl: String?,
        val text: String?,
        val isNeedCorners: Boolean = false,
        val onCLick: (() -> Unit)? = null,
        override val trackableState: TrackableState = TrackableState(),
    ) : TrackableRecyclerItemChild {

        override fun provideId() = id

        override fun withView() = null
    }

}
