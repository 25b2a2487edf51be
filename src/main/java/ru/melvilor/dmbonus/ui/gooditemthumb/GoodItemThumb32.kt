/*
 * Defines the view contract and immutable state for a small goods thumbnail that has an image, a
 * quantity, a checked flag and a badge option.
 */
package ru.melvilor.dmbonus.ui.gooditemthumb

import com.melvilor.recycli.adapters.RecyclerItem

class GoodItemThumb32 {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val img: String?,
        val quantity: Int,
        val isChecked: Boolean = false,
        val showQuantityOnBadge: Boolean = false,
    ) : RecyclerItem {

        /**
         * Appending the suffix turns id "42" into "42GoodItemThumb32", which keeps it apart from
         * the raw id.
         */
        override fun provideId(): String = "${id}GoodItemThumb32"

        override fun withView(): Class<out Any>? = null
    }
}
