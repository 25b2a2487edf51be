/*
 * Pairs a view contract with the row model it binds; State carries a store, its filter key, a
 * selection flag and two click callbacks.
 */
package ru.melvilor.dmbonus.ui.storefilteritem

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

class StoreFilterItem {

    interface View {

        fun bindState(state: State)

    }

    data class State(
        val id: String,
        val filterKeyId: FilterKeyId,
        val store: Store,
        var selected: Boolean = false,
        val storeClicked: (Store) -> Unit,

        val filterClicked: (FilterKeyId) -> Unit

    ) : IdProvider, RecyclerItem {

        override fun provideId(): String = id

    }

}
