/*
 * Holds the data for a sort-and-filter control row as one immutable State, plus a View contract
 * that renders that State through bindState.
 */
package ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.tag.TagItemHeightObserversManager
import ru.melvilor.dmbonus.zoo.R

class FilterSecondControlItem {

    /**
     * Click actions travel as lambdas inside the state. Data-class equality compares them by
     * reference, so two states built with new lambda instances are unequal. gotoFilter may be
     * null.
     */
    data class State(
        val id: String,
        val backgroundColor: Int?,
        val sortButtonEnabled: Boolean,
        val sortSelected: Boolean = false,
        val gotoSortSelection: () -> Unit,
        val filterButtonEnabled: Boolean,
        val filterSelected: Boolean = false,
        val gotoFilter: (() -> Unit)? = null,
        val onClear: () -> Unit,
        val dmPadding: DpRect? = null,
        val filtersText: Int = R.string.filters,
        val heightObserversManager: TagItemHeightObserversManager? = null
    ) : RecyclerItem {

        /**
         * Reports the id field as the item's identifier.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
