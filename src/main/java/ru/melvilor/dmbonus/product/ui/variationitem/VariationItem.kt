/*
 * Contract and row data for one selectable variation chip; State is identified by productId and
 * carries its own click callback.
 */
package ru.melvilor.dmbonus.product.ui.variationitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider

class VariationItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
            val productId: String,
            val title: String,
            var selected: Boolean = false,
            val enabled: Boolean,
            val variationClicked: () -> Unit
    ) : IdProvider, RecyclerItem {
        override fun provideId(): String = productId

        override fun withView(): Class<out Any>? = null
    }
}
