package ru.melvilor.dmbonus.orders.ui.returnconditions

import androidx.compose.ui.unit.l

import com.melvilor.recycli.adapters.RecyclerItem

class OrderReturnConditionsItem {

    /**
     * Every item defaults to the same id; data class equality still compares all fields.
     */
    data class State(
        val id: String = "OrderReturnConditionsItem",
        val text: String,
        val textAppearanceResId: Int,
        val iconResId: Int?,
        val margins: l,
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }
}
