/*
 * Defines the state and view contract for an empty prizes row that shows an image and one text.
 * State carries the row id, an ImageValue and the text state, and a View implementation binds it
 * through bindState.
 */
package ru.melvilor.dmbonus.promocoins.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

class PromocoinsEmptyPrizesItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
            val id: String,
            val image: ImageValue,
            val text: DmTextItem.State
    ) : RecyclerItem {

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
