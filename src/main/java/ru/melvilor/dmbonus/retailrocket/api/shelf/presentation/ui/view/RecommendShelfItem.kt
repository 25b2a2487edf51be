/*
 * Holds the data for one shelf row (header text, recycler content, an optional button, an optional
 * background color or image, and paddings) and the contract a view implements to render it. The
 * state is the RecyclerItem, and its id is what provideId returns.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class RecommendShelfItem {

    /**
     * Only id, headerState and contentState must be given; the button, color and image stay null
     * unless set, and paddings falls back to a preset rect.
     */
    data class State(
        val id: String,
        val headerState: DmTextItem.State,
        val contentState: RecyclerContainerItem.State,
        val buttonState: ButtonItem.State? = null,
        val backColor: ColorValue? = null,
        val backImage: String? = null,
        val paddings: DpRect = DpRectPresets.presetRect001
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

}
