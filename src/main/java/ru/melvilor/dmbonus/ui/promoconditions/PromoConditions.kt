/*
 * Holds the contract for a promo-conditions row: a State item that a RecyclerItem adapter
 * identifies by id, and the View that draws that state.
 */
package ru.melvilor.dmbonus.ui.promoconditions

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class PromoConditions {

    interface View {
        fun bindState(state: State)
    }

    /**
     * Without a body, the description is the only text shown, and the view hides its expand
     * button.
     */
    data class State(
        val id: String,
        val dmPadding: DpRect,
        val description: CharSequence,
        val body: CharSequence?,
        val isExpanded: Boolean,
        val onExpand: (Boolean) -> Unit,
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }
}
