/*
 * Declares the binding contract and the immutable state for a title-and-value row in a recycler
 * list, with optional text styles, a value top margin and padding.
 */
package ru.melvilor.dmbonus.ui.vendor

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DimensionUtils


import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class VendorInfoItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val title: String,
        val value: String,
        val titleStyle: Int? = null,
        val valueStyle: Int? = null,
        val valueTopMargin: Int = DimensionUtils.dpToPx(4),
        val dmPadding: DpRect = Colors.DEFAULT,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        /**
         * Uses data-class equality, so a change to any field, styles or padding included, counts
         * as changed content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }
    }

}
