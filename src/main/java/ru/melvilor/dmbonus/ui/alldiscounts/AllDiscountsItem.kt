/*
 * Declares the all-discounts row: the view contract and the State that the recycler diffs by id
 * and by content.
 */
package ru.melvilor.dmbonus.ui.alldiscounts

import com.melvilor.recycli.adapters.RecyclerItem

class AllDiscountsItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
            val id: String,
            val itemsCount: Int,
            val onClick: () -> Unit): RecyclerItem {
        override fun provideId(): String {
            return id
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Data-class equality includes the onClick lambda, which is compared by reference, so
            // a freshly created lambda makes the contents differ.
            return this == other
        }

        override fun withView(): Class<*>? {
            return null
        }
    }
}
