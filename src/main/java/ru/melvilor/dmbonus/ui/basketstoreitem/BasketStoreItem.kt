/*
 * Describes one store row in a basket store list and the view contract that renders it. State
 * holds the row data and a click callback and acts as a recycler item keyed by store id.
 * DeliveryState is a sealed hierarchy that picks which delivery label, if any, the row shows.
 */
package ru.melvilor.dmbonus.ui.basketstoreitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

class BasketStoreItem {

    interface View {

        fun bindState(state: State)
    }

    /**
     * Because clicked is a lambda, the generated equals compares it by reference, so two States
     * built with different lambdas are unequal even when every other field matches.
     */
    data class State(
        val id: String,
        val favorite: Boolean,
        val distance: String?,
        val title: String?,
        val metro: List<MetroStationItem.State>,
        val deliveryState: DeliveryState,
        val onlyOnlinePayment: Boolean = false,
        val clicked: () -> Unit,
        val qrAccess: String? = null,
        val contactlessIssue: String? = null,
        val isVisibleDivider: Boolean = true,
        val isFirstStore: Boolean = false,
        val isPriorityStore: Boolean = false,
    ) : RecyclerItem {

        /**
         * The store id is the item identity, so two States with the same id count as the same row.
         */
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

    sealed interface DeliveryState {
        data class Product(val label: LabelItem.State, val additionalLabel: LabelItem.State?, val deliveryPrice: String?) : DeliveryState
        data class NotAvailable(val label: LabelItem.State) : DeliveryState
        object Hidden : DeliveryState

        sealed interface Basket : DeliveryState {
            data class Filled(val label: LabelItem.State, val deliveryPrice: String?) : Basket
            object Undefined : Basket
        }
    }
}
