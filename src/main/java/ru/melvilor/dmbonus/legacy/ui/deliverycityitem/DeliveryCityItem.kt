/*
 * Carries the data for one delivery region row: the region, the current search query with a colour
 * for it, and a click callback; the region code is the item id.
 */
package ru.melvilor.dmbonus.legacy.ui.deliverycityitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Region

class DeliveryCityItem {
    data class State(
        val region: Region,
        val searchQuery: String,
        val searchQueryColor: Int,
        val onClick: (Region) -> Unit,
    ) : RecyclerItem {

        override fun provideId(): String = region.code
    }
}
