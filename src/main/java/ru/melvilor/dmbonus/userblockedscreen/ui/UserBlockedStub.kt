/*
 * Pairs the contract for the blocked-user view with its item data: State carries an id and three
 * text states, and a View receives it through bindState.
 */
package ru.melvilor.dmbonus.userblockedscreen.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.TextValueState

class UserBlockedStub {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val headerWarningTextState: TextValueState,
        val headerDescriptionTextState: TextValueState,
        val detailedDescriptionTextState: TextValueState
    ) : RecyclerItem {

        /**
         * The id field serves as the item's identity.
         */
        override fun provideId(): String = id

        /**
         * Returns null, so the item names no view class.
         */
        override fun withView(): Class<out Any>? = null
    }
}
