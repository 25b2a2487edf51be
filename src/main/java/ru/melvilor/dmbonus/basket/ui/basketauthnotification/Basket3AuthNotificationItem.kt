/*
 * Pairs an immutable list-item state, holding an id, padding and a click callback, with the view
 * contract that renders it, so an adapter can supply states and views bind them.
 */
package ru.melvilor.dmbonus.basket.ui.basketauthnotification

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class Basket3AuthNotificationItem {
    data class State(
        val id: String = "",
        val dpPadding: DpRect = DpRectPresets.defaultPadding,
        val onClick: () -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = id
        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
