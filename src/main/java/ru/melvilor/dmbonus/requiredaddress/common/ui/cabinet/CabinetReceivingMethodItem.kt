/*
 * Groups a cabinet receiving-method row's data with the bindState contract its view implements.
 * State is the list item, reports id through provideId, and the view runs clickAction on a row
 * click.
 */
package ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType

class CabinetReceivingMethodItem {

    data class State(
        val id: String,
        val title: String,
        val type: RequiredAddressType,
        val isDividerVisible: Boolean = true,
        val clickAction: () -> Unit,
    ) : IdProvider, RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
