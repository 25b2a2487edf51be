/*
 * Holds one attribute row's data: title, value and title colour resource. Its id serves as the
 * IdProvider id, and the View contract binds the row.
 */
package ru.melvilor.dmbonus.product.ui.attribute

import androidx.annotation.ColorRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider

class AttributeItem {

    data class State(
        val id: String,
        val title: String?,
        val value: String?,
        @ColorRes
        val titleColorRes: Int
    ): RecyclerItem, IdProvider {

        override fun withView(): Class<out Any>? = null

        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
