/*
 * Holds the data for one numbered notice row as a list item that returns id from provideId,
 * together with the contract for a view that binds that data.
 */
package ru.melvilor.dmbonus.checkout.ui.vantaInfoNoticeText

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class VantaInfoNoticeText {

    data class State(
        val id: String,
        val number: String,
        val text: String,
        val dmPadding: DpRect
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

    }

    interface View {
        fun bindState(state: VantaInfoNoticeText.State)
    }

}
