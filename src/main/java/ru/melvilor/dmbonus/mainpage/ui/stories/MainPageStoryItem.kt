/*
 * Describes one story tile on the main page: State carries its image, viewed flag, corner radius,
 * border width, paddings and visibility-tracking state, and View binds such a State.
 */
package ru.melvilor.dmbonus.mainpage.ui.stories

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem

class MainPageStoryItem {

    data class State(
        val id: String,
        val imageState: ImageItem.State,
        val isViewed: Boolean = false,
        val cornerRadius: Dp = 16.dp,
        val borderWidth: Dp = 2.dp,
        val dmPaddings: DpRect = DpRectPresets.presetRect126,
        override val trackableState: ViewState = ViewState.DefaultState,
    ) : VisibilityItem {

        /**
         * Reports the story id as the identity used for visibility tracking.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

}
