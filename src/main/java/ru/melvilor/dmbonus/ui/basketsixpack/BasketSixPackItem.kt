/*
 * Holds the state for a recycler row that previews basket goods, plus the view contract that
 * receives it. The row is compared by its whole contents, so any changed field causes a rebind.
 */
package ru.melvilor.dmbonus.ui.basketsixpack

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class BasketSixPackItem {
    data class State(
        val id: String = "goods",
        val goodsList: List<Goods>,
        val allGoods: Boolean
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<*>? {
            return null
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
