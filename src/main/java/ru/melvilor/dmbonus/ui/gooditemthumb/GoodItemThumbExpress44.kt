/*
 * Carries an express product thumbnail's image, quantity and badge flags; provideId appends a type
 * suffix, so id "42" becomes "42GoodItemThumbExpress44".
 */
package ru.melvilor.dmbonus.ui.gooditemthumb

import com.melvilor.recycli.adapters.RecyclerItem

class GoodItemThumbExpress44 {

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

        override fun provideId(): String = "${id}GoodItemThumbExpress44"
    }
}
