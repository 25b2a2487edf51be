/*
 * Holds the state and view contract for a store service row: a name, an availability flag and
 * padding. The name also serves as the recycler item id.
 */
package ru.melvilor.dmbonus.ui.storeservicesitem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class StoreServicesItem {

    data class State(
            val name: String,
            val available: Boolean,
            val dmPadding: DpRect
    ) : RecyclerItem {
        override fun provideId(): String = name

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: StoreServicesItem.State)
    }
}
