/*
 * Pairs a list row state with the view contract that draws it. State holds the row id, the title
 * text state and the address receiving control state, and a View implementation gets it through
 * bindState.
 */
package ru.melvilor.dmbonus.promocoins.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2

class PromocoinsAddressItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
            val id: String,
            val titleText: DmTextItem.State,
            val requiredAddressState: ReceivingControlItemV2.State
    ) : RecyclerItem {

        /**
         * Calls the RecyclerItem default, not the data class equals.
         */
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }

        /**
         * Returns id unchanged as the row identity.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
