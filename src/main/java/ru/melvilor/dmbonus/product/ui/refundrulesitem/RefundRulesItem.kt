/*
 * Describes one refund-rules list row: a caller-supplied id, a more-info click callback and a
 * title text style, plus the view contract for binding it.
 */
package ru.melvilor.dmbonus.product.ui.refundrulesitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.uikit.TextStyleValue

class RefundRulesItem {

    data class State(
        val id: String,
        val moreInfoClicked: () -> Unit,
        val titleTextStyle: TextStyleValue
    ) : RecyclerItem, IdProvider {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
