/*
 * Orders store containers by their store's distance, smallest first, using the distance's natural
 * ordering.
 */
package ru.melvilor.dmbonus.basemaps.old

import ru.melvilor.dmbonus.ui.storesmap.StoreContainer

class StoreDistanceComparator : Comparator<StoreContainer> {

    override fun compare(a: StoreContainer, b: StoreContainer) =
        compareValues(a.store.distance, b.store.distance)
}
