/*
 * Holds the gift row's state, an id, padding and a nested button state, together with the view
 * contract that binds it; the button state is handed on to the inner button.
 */
package ru.melvilor.dmbonus.basket.ui.basketgift

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class BasketGiftItem {
    data class State(
        val id: String,
        val dpPadding: DpRect = DpRectPresets.defaultPadding,
        val buttonState: ButtonItem.State
    ) : RecyclerItem {
        override fun provideId(): String = id
        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
