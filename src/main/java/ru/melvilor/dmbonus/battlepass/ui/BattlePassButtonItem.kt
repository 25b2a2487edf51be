/*
 * Describes one button as a list item: State holds its look, layout and click handlers, and View
 * is what receives a State to bind. State acts as a RecyclerItem keyed by its id.
 */
package ru.melvilor.dmbonus.battlepass.ui

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class BattlePassButtonItem {

    interface View {
        fun bindState(state: BattlePassButtonItem.State)
    }

    /**
     * Defaults give an enabled, not loading, wrap-content button with preset margins and padding
     * and no click handlers.
     */
    data class State(
        val id: String,
        val kind: ButtonItem.Kind,
        val fill: ButtonItem.Fill,
        val size: ButtonItem.Size,
        val text: String? = null,
        val textStyle: Int? = null,
        val isLoading: Boolean = false,
        val isEnabled: Boolean = true,
        val rightIcon: ImageValue? = null,
        val iconSize: Int? = null,
        //компоненты кнопки
        val margins: DpRect = DpRectPresets.defaultDpRect,
        val padding: DpRect = DpRectPresets.defaultDpRect,
        val width: ViewDimension = ViewDimension.WrapContent,
        val height: ViewDimension = ViewDimension.WrapContent,

        val onClick: (() -> Unit)? = null,
        val onLongClick: (() -> Boolean)? = null,
    ): RecyclerItem {

        /**
         * The id field alone is returned as the item's identity, so two states with equal ids
         * report the same one.
         */
        override fun provideId(): String = id

        /**
         * Returns null, so no view class is tied to this item.
         */
        override fun withView(): Class<out Any>? = null
    }

}
