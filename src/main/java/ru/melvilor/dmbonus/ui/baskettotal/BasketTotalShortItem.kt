/*
 * Carries a compact basket total row's id, total text, padding and background color resource,
 * which defaults to base_light4, along with the view contract that binds it.
 */
package ru.melvilor.dmbonus.ui.baskettotal

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.zoo.R

class BasketTotalShortItem {
    data class State(
        val id: String,
        val total: CharSequence,
        val dmPadding: DpRect,
        val backgroundColor: Int = R.color.base_light4
    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
