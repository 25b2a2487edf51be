/*
 * Holds the immutable state of one support category row in a recycler list, plus the View contract
 * that renders that state through bindState.
 */
package ru.melvilor.dmbonus.ui.services.support

import com.melvilor.recycli.adapters.RecyclerItem

class ServiceSupportCategoryItem {

    data class State(
            val id: Long,
            val providerId: Long,
            val categoryName: String,
            val iconUrl: String,
            val alias: String,
            val firstProductAlias: String,
            val available: Boolean,
            val onClick: (state: State) -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id.toString()

        /**
         * Data-class equality also compares the onClick lambda, so passing a fresh lambda marks
         * the contents as changed.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean =
                this == other


        override fun withView(): Class<out Any>? {
            return null
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
