/*
 * Holds the data for one pet card in a recycler list, and the contract that a view implements to
 * render it; the list identifies each item by its id.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier

class ZooCharityPetItem {

    data class State(
        val id: String,
        val modifier: Modifier = Modifier(),
        val imageValue: ImageValue?,
        val name: CharSequence,
        val age: CharSequence,
        val data: Any? = null,
        val onViewClick: ((State) -> Unit)? = null
    ) : RecyclerItem {

        /**
         * Returns null, so this item names no view class through this method.
         */
        override fun withView(): Class<out Any>? = null

        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }
}
