/*
 * Defines the contract for a goods description row: State holds the goods, a mutable collapse flag
 * and three click callbacks, and a View draws it.
 */
package ru.melvilor.dmbonus.ui.aboutgood

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.goods.Goods

class AboutGoodItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val goods: Goods,
        var isCollapsed: Boolean,
        val urlClicked: (String) -> Unit,
        val tableSpanClicked: (String) -> Unit,
        val onCollapse: (Boolean) -> Unit
    ) : RecyclerItem {
        /**
         * The row's identity is the goods id.
         */
        override fun provideId(): String = goods.id

    }

    companion object {
        const val MAX_DESCRIPTION_LINE_COUNT = 7
    }
}
