/*
 * Holds the data for one selectable delivery date row in a recycler list: State carries the date
 * text, an optional description, the selection flag, that date's courier intervals and a click
 * callback, and View implementations render it.
 */
package ru.melvilor.dmbonus.checkout.ui.choosecourierdeliveryintervaldate

import com.melvilor.recycli.adapters.RecyclerItem

import java.io.Serializable

import ru.melvilor.dmbonus.model.basket.CourierInterval

class ChooseCourierDeliveryIntervalDateItem {

    data class State(
            val id: String,
            val date: String,
            val description: String?,
            val selected: Boolean,
            val times: List<CourierInterval>,
            val onClickAction: ((chosenIntervalId: String, dateIntervals: List<CourierInterval>) -> Unit)? = null
    ) : RecyclerItem, Serializable {

        /**
         * The id is returned as the recycler item's identity.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
