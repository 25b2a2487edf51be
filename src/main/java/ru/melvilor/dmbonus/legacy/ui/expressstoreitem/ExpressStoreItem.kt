/*
 * Carries the data for one express store row: the favourite flag, optional type, distance and
 * title texts, metro stations and a click callback, with the given id used as the item id.
 */
package ru.melvilor.dmbonus.legacy.ui.expressstoreitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem

class ExpressStoreItem {
    data class State(
        val id: String,
        val favorite: Boolean,
        val storeType: String?,
        val distance: String?,
        val title: String?,
        val metro: List<MetroStationItem.State>,
        val clicked: () -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }
}
