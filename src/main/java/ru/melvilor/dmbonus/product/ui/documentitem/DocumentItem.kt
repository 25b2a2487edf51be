/*
 * Holds the data for one document row and the bind contract a view fulfils. The row's click
 * callback receives that row's own url.
 */
package ru.melvilor.dmbonus.product.ui.documentitem

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

class DocumentItem {

    data class State(
        val id: String,
        val title: String,
        val format: String,
        val url: String,
        val onClick: (url: String) -> Unit,
        val dmPadding: DpRect? = null,
    ): RecyclerItem {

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
