/*
 * Holds the immutable data for one story item on the main page and the contract a view implements
 * to render it, including the image state, viewed flag, shape sizes, paddings and tracking state.
 */
package ru.melvilor.dmbonus.ui.stories

import androidx.compose.ui.unit.Dp

import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.utils.Dimens.defaultPaddings
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableRecyclerItemChild
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState
import androidx.compose.ui.unit.DpRect

object MainPageStoryItem {

    data class State(
        val id: String,
        val imageState: ImageItem.State,
        val isViewed: Boolean = false,
        val cornerRadius: Dp = Dp(16f),
        val borderWidth: Dp = Dp(2f),
        val dmPaddings: DpRect = defaultPaddings,
        override val trackableState: TrackableState = TrackableState()
    ) : TrackableRecyclerItemChild {

        /**
         * The story id also serves as the tracking id.
         */
        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
