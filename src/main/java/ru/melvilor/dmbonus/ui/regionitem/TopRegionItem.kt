/*
 * Declares the contract for a top region row: a view binds a State that holds the region and a
 * click callback, and the region code serves as its id.
 */
package ru.melvilor.dmbonus.ui.regionitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Region

public class TopRegionItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val regionItem: Region,
        val regionClicked: (Region) -> Unit
    ) : RecyclerItem {
        override fun provideId() = regionItem.code
    }
}
