/*
 * Holds the data for one region row (its region, group letter and click callback) and the contract
 * a view implements to show it.
 */
package ru.melvilor.dmbonus.selectlocation.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Region

class CommonRegionItem {
    data class State(
        val regionItem: Region,
        val groupLetter: String,
        val regionClicked: (Region) -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = regionItem.code
    }

    interface View {
        fun bindState(state: State)
    }
}
