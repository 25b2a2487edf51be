/*
 * Orders store containers by their store's title, using the title's natural ordering.
 */
package ru.melvilor.dmbonus.basemaps.old

import ru.melvilor.dmbonus.ui.storesmap.StoreContainer

class StoreTitleComparator : Comparator<StoreContainer> {

    override fun compare(a: StoreContainer, b: StoreContainer) =
        compareValues(a.store.title, b.store.title)
}
