/*
 * Defines the model and view contract for the "more goods" cell; its id is the count, so two such
 * cells with equal counts share an id.
 */
package ru.melvilor.dmbonus.ui.express.goods.goods

import com.melvilor.recycli.adapters.RecyclerItem

class ExpressGoodsMoreItem {

    interface View {

        fun bindState(state: State)
    }

    class State(
        val count: Int,
        val onMoreClick: (() -> Unit)?
    ) : RecyclerItem {

        override fun provideId(): String {
            return count.toString()
        }

        override fun withView(): Class<out android.view.View>? {
            return null
        }
    }
}
