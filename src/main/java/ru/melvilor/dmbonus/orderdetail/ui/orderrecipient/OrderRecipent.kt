/*
 * Describes one recipient row for a recycler list: State holds its id, optional name and phone and
 * a padding rect, and View binds a State.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderrecipient

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

class OrderRecipent {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val name: String?,
        val phone: String?,
        val dmPadding: DpRect
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
