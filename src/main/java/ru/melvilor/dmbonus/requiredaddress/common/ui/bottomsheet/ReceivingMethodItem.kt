/*
 * Describes one receiving-method row: its immutable state, with id, title, address type, active
 * and divider flags and two click callbacks, and the View contract that receives it.
 */
package ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.IdProvider

class ReceivingMethodItem {

    data class State(
        val id: String,
        val title: String,
        val type: RequiredAddressType,
        val isActive: Boolean = false,
        val isDividerVisible: Boolean = true,
        val onMoreClick: () -> Unit,
        val onViewClick: () -> Unit,
    ) : IdProvider, RecyclerItem {
        /**
         * The same id serves as the identity for both IdProvider and RecyclerItem.
         */
        override fun provideId() = id
    }

    interface View {
        /**
         * The binder calls this on ReceivingMethodItemView for both of its keys.
         */
        fun bindState(state: State)
    }
}
