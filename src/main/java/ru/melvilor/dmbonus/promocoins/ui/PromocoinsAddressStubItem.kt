/*
 * Defines the state and view contract for a row with a title and a description. State carries the
 * row id and both text states, and View implementations draw it through bindState.
 */
package ru.melvilor.dmbonus.promocoins.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

class PromocoinsAddressStubItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
            val id: String,
            val titleText: DmTextItem.State,
            val descriptionText: DmTextItem.State
    ) : RecyclerItem {

        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
