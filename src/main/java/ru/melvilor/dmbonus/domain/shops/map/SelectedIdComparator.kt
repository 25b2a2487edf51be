/*
 * Puts the store whose id equals selectedId first, and other stores compare equal, so a stable
 * sort keeps their order.
 */
package ru.melvilor.dmbonus.domain.shops.map

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.model.store.MapStoreModel

internal class SelectedIdComparator(
    private val selectedId: String?
) : Comparator<MapStoreModel> {

    override fun compare(o1: MapStoreModel, o2: MapStoreModel): Int =
        compareValues(o1.id != selectedId, o2.id != selectedId)
}
