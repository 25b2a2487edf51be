/*
 * Contract that turns any shelf state into the flat list of recycler items for display.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState

interface ShelfItemsMapper {

    fun toRecyclerItems(
        state: RecommendShelfState,
    ): List<RecyclerItem>
}
