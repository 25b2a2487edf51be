/*
 * Pairs an immutable list-item state, which the recycler adapter identifies by its id, with a view
 * contract that renders that state through bindState.
 */
package ru.melvilor.dmbonus.checkout.ui.giftspaymentcard

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.DpRectPresets

class GiftsPaymentCardItem {

    data class State(
        val id: String,
        val giftsNumberText: String,
        val dpPadding: DpRect = DpRectPresets.defaultRect
    ) : RecyclerItem {

        override fun provideId(): String {
            return id
        }
    }
    
    interface View {

        fun bindState(state: State)
    }
}
