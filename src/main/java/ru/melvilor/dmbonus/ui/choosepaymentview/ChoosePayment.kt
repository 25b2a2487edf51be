/*
 * Holds the data a payment-choice list is built from: payment radio items, outer margins, and
 * whether to show a "more" button with its click callback. It also defines the View contract that
 * receives this State through bindState.
 */
package ru.melvilor.dmbonus.ui.choosepaymentview

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class ChoosePayment {

    data class State(
        val id: String,
        val payments: List<RadioItem.State>,
        val margins: DpRect = DpRectPresets.presetRect001,
        val isMoreButtonVisible: Boolean = false,
        val onMoreButtonClicked: (() -> Unit)? = null,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
