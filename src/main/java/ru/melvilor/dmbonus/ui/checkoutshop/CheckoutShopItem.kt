/*
 * Defines the recycler item state for a checkout shop row and the View contract that renders it.
 */
package ru.melvilor.dmbonus.ui.checkoutshop

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.DpRectPresets

class CheckoutShopItem {

    data class State(
        val id: String,
        val blackTitle: String,
        val name: String?,
        val paddings: DpRect = DpRectPresets.defaultPadding,
        val onClick: () -> Unit
    ) : RecyclerItem {

        override fun provideId(): String = id

        /**
         * Only the two texts are compared, so a change to just paddings or onClick counts as
         * unchanged content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return other is State
                && blackTitle == other.blackTitle
                && name == other.name
        }
    }

    interface View {
        fun bindState(state: State)
    }

}
