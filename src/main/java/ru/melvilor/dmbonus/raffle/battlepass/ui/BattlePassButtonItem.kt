/*
 * Holds the fixed state for one battle pass button row in a recycler list: style, fill, optional
 * label and text style, loading and enabled flags, optional right icon with size, spacing, size
 * and click callbacks. Margins and padding default to shared dimension values, and long click is
 * optional.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens
import androidx.compose.ui.unit.DpRect

class BattlePassButtonItem {

    data class State(
        val id: String = "battle_pass_state_button_view",
        val type: ButtonItem.Type,
        val fill: ButtonItem.Fill,
        val text: String?,
        val textStyle: Int?,
        val isLoading: Boolean,
        val isEnabled: Boolean,
        val rightIcon: ImageValue?,
        val iconSize: Int?,
        val margins: DpRect = Dimens.buttonMargins,
        val padding: DpRect = Dimens.buttonPadding,
        val width: ViewDimension,
        val height: ViewDimension,
        val onClick: (() -> Unit)?,
        val onLongClick: (() -> Boolean)? = null,
    ) : RecyclerItem {

        /**
         * The id defaults to one fixed string, so two buttons in the same list stay apart only if
         * callers pass different ids.
         */
        override fun provideId() = id
    }
}
