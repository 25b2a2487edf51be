/*
 * Describes one express-delivery row for a recycler list: a View contract that receives a State,
 * and the immutable State carrying the address, delivery mode, cost and click action, identified
 * by its id.
 */
package ru.melvilor.dmbonus.product.ui.expressdeliveryitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode

class ExpressDeliveryItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val address: String,
        val expressMode: ExpressMode?,
        val deliveryCost: Price?,
        val onClick: () -> Unit
    ) : RecyclerItem, Identifiable {
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
