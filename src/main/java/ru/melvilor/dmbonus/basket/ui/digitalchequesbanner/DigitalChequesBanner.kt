/*
 * Defines the recycler item state for the digital cheques banner and the view contract that binds
 * it; every state reports the same fixed id.
 */
package ru.melvilor.dmbonus.basket.ui.digitalchequesbanner

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

class DigitalChequesBanner {
    data class State(
        val backgroundColor: Int?,
        val cardBackground: Int,
        val paddings: DpRect,
        val wrapperPaddings: DpRect,
        val click: () -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = "DigitalChequesBanner"
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
