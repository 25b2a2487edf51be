/*
 * Declares the contract for a grouped region row: a view binds a State that carries the region,
 * its group letter and a click callback.
 */
package ru.melvilor.dmbonus.ui.regionitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Region

public class CommonRegionItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val regionItem: Region,
        val groupLetter: String,
        val regionClicked: (Region) -> Unit
    ) : RecyclerItem {
        override fun provideId() = regionItem.code
    }
}
