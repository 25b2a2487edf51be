/*
 * Describes one receiving-address row for a recycler list. State holds the row's title, store and
 * address types, styling flags and click callback, and a View implementation draws it through
 * bindState.
 */
package ru.melvilor.dmbonus.uikit.receivingcontrol

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.ReceivingStoreType
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import androidx.compose.ui.unit.DpRect

class ReceivingControlItem {

    /**
     * The view uses height as the margin source whenever margins is null.
     */
    data class State(
        val addressTitle: String?,
        val addressType: RequiredAddressType?,
        val storeType: ReceivingStoreType? = null,
        val isInverted: Boolean = false,
        val margins: DpRect? = null,
        val onClick: () -> Unit,
        // The goods list's filter row: its surface background (as isInverted) and its margins
        val showElevationOnFilters: Boolean = false,
        val height: DpRect? = null,
    ): RecyclerItem {

        override fun withView(): Class<*>? = null

        /**
         * The id is a constant, so every State reports the same id whatever its fields hold.
         */
        override fun provideId(): String = "required_address"
    }

    interface View {

        fun bindState(state: State)
    }
}
