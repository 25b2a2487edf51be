/*
 * Pairs a document with its click callback as a recycler item whose identity is the document's
 * URL.
 */
package ru.melvilor.dmbonus.ui.document

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Document

class DocumentItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val document: Document,
        val documentClicked: (Document) -> Unit,
    ) : RecyclerItem {

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Equality includes the callback, so a new lambda makes otherwise equal states differ.
            return this == other
        }

        override fun provideId(): String {
            return document.url
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
