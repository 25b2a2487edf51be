/*
 * Pairs a view contract with the immutable state it renders. State is a recycler item keyed by
 * alias, so each alias should be unique within one list.
 */
package ru.melvilor.dmbonus.ui.categoriesforyou.item

import com.melvilor.recycli.adapters.RecyclerItem

class CategoryForYouItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val alias: String,
        val title: String?,
        val productsCount: Int,
        val imageUrl: String?,
        val onClick: () -> Unit
    ) : RecyclerItem {

        override fun provideId(): String = alias
    }
}
