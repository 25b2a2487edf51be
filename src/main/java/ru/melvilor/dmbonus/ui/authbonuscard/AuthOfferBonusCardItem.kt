/*
 * Pairs a row-binding contract with its State, which holds a bonus count and a link-click
 * callback.
 */
package ru.melvilor.dmbonus.ui.authbonuscard

import com.melvilor.recycli.adapters.RecyclerItem

class AuthOfferBonusCardItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val bonusCount: Int,
        val onLinkClicked: () -> Unit
    ) : RecyclerItem {

        /**
         * Returns a constant id, so every instance of this State reports the same id.
         */
        override fun provideId() = "0"
    }
}
