/*
 * Describes one collapsible FAQ row: title, HTML body, expanded flag, optional padding, and
 * callbacks the view fires for link taps and expand toggles.
 */
package ru.melvilor.dmbonus.ui.orderfaqitem

import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem

class OrderFaqItem {

    data class State(
        val id: String,
        val title: String,
        val body: String,
        val expanded: Boolean,
        val padding: BasketPadding? = null,
        val linkClick: (String) -> Unit,
        val expandClick: () -> Unit,
    ) : RecyclerItem {
        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }
}
