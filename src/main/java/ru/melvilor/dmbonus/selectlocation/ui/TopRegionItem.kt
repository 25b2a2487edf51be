/*
 * Holds the data for one top region row (its region, an icon flag and a click callback) and the
 * contract a view implements to show it.
 */
package ru.melvilor.dmbonus.selectlocation.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Region

class TopRegionItem {
    data class State(
        val regionItem: Region,
        val isNeedShowIcon: Boolean,
        val regionClicked: (Region) -> Unit
    ) : RecyclerItem {
        /**
         * The region code is the row id, so two states with the same code share an id.
         */
        override fun provideId(): String = regionItem.code
    }

    interface View {
        fun bindState(state: State)
    }
}
