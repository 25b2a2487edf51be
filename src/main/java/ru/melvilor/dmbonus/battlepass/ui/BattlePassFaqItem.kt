/*
 * Declares the state and view contract for an expandable battle pass FAQ row used as a
 * RecyclerItem, with a title, an HTML body and an icon.
 */
package ru.melvilor.dmbonus.battlepass.ui

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

class BattlePassFaqItem {

    data class IconState(
        val iconImage: ImageValue,
        val iconColor: ColorValue? = null
    )

    data class State(
        val id: String,
        val titleState: DmTextItem.State,
        val bodyState: BattlePassHtmlTextItem.State,
        val iconState: IconState,
        val isExpanded: Boolean,
        val padding: DpRect? = null,
        val onExpandedClick: () -> Unit
    ) : RecyclerItem {
        /**
         * The id serves as the recycler identity, so distinct rows need distinct ids.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
