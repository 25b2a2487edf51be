/*
 * Pairs a recycler row state holding a preformatted amount string with the View contract that
 * displays it; id alone is its recycler identity.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment

import com.melvilor.recycli.adapters.RecyclerItem

class ZooCharityForTreatmentItem {

    data class State(
        val id: String,
        val amountText: String,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: ZooCharityForTreatmentItem.State)
    }

}
