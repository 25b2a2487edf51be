/*
 * Recycler item state wrapping a ChequeProduct under an id, plus the View contract that binds it.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.cheques.blocks.product.ChequeProduct

class ProductItem {

    data class State(
        val id: String,
        val productItem: ChequeProduct
    ): RecyclerItem {
        /**
         * The id given at construction is what the list uses to identify items.
         */
        override fun provideId(): String = id
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
