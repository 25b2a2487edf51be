/*
 * State for a block of document rows: an id plus the row states to show. Unlike the row state,
 * both fields are var and can be reassigned.
 */
package ru.melvilor.dmbonus.product.ui.documentsblock

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.product.ui.documentitem.DocumentItem

class DocumentsBlockItem {

    data class State(
        var id: String,
        var values: List<DocumentItem.State>,
    ) : IdProvider, RecyclerItem {

        override fun withView(): Class<out Any>? {
            return null
        }

        override fun provideId(): String {
            return id
        }
    }

    interface View {

        fun bindState(state: State)
    }
}
