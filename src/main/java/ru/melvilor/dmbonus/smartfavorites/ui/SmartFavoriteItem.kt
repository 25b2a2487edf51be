/*
 * Carries one favourite row as a recycler item: an id plus the label and product states that the
 * binder passes to the row's child views.
 */
package ru.melvilor.dmbonus.smartfavorites.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.uikit.label.LabelItem

internal class SmartFavoriteItem {

    data class State(
        val id: String,
        val labelState: LabelItem.State,
        val productState: GoodItem.State,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<*>? = null

        /**
         * Data-class equality compares id, labelState and productState, so a change in any of them
         * marks the row as changed.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
    }

}
