/*
 * Holds the data for one large filter row and the contract a view follows to draw it. A view
 * receives a State through bindState, and the State's clicked and onExpand lambdas carry taps back
 * to whoever built the State.
 */
package ru.melvilor.dmbonus.ui.filteritem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId

class FilterLargeItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        var id: String,
        var filterKeyId: FilterKeyId,
        val parentFilterKeyId: FilterKeyId? = null,
        val canExpand: Boolean = false,
        val star: Boolean = false,
        val expanded: Boolean = false,
        val subCategory: Boolean = false,
        var title: String,
        var selectedSubCount: String,
        var count: Int = 0,
        var selected: Boolean = false,
        var enabled: Boolean = true,
        val clicked: () -> Unit,
        val onExpand: () -> Unit,
    ) : Identifiable, RecyclerItem {
        /**
         * The mutable id field serves as the identity for both Identifiable and RecyclerItem, so
         * changing it changes how lists match this item.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

}
