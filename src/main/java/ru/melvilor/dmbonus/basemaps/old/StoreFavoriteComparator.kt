/*
 * Sorts favorite stores first, because a negated true flag is false and false compares below true.
 */
package ru.melvilor.dmbonus.basemaps.old

import ru.melvilor.dmbonus.ui.storesmap.StoreContainer

class StoreFavoriteComparator : Comparator<StoreContainer> {

    override fun compare(a: StoreContainer, b: StoreContainer) =
        compareValues(!a.store.favorite, !b.store.favorite)
}
