/*
 * Describes one selectable payment-method row as a serializable recycler item, with its display
 * data and click callbacks. It also declares the view contract that binds that state.
 */
package ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod

import com.melvilor.recycli.adapters.RecyclerItem
import java.io.Serializable

class SelectPaymentMethodItem {

    data class State(
        val id: String,
        val checked: Boolean,
        val title: String,
        val ico: Int,
        val isActive: Boolean,
        val showAdditionalInfo: Boolean = false,
        val additionalInfoTitle: String? = null,
        val additionalInfoLinkTitle: String? = null,
        val tintIconColor: Int? = null,
        val addintionalInfoLinkClicked: (() -> Unit)? = null,
        val onVariantClickAction: (() -> Unit)? = null,
    ) : RecyclerItem, Serializable {

        /**
         * The recycler identifies the item by its id string, so ids should be unique within a
         * list.
         */
        override fun provideId() = this.id
        override fun withView() = null
    }

    interface View {

        fun bindState(state: State)
    }
}
