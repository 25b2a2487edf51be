/*
 * Ignores the map filter it receives and runs the apply action only while the owner has a position
 * attribute filter.
 */
package ru.melvilor.dmbonus.basket.delegates

import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.product.presentation.poslist.FilterApplyAction

class MapFilterCallback(
    private val owner: PosAttrsDelegate,
    private val onFilterChanged: FilterApplyAction
) : (MapFilter) -> Unit {

    override fun invoke(filter: MapFilter) {
        owner.posAttrsFilter?.let { onFilterChanged.invoke() }
    }
}
