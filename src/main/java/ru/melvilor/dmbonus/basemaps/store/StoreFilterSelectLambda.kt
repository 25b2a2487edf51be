/*
 * Cancels the presenter's pending camera update, then reports whether the store provider lacks the
 * given filter.
 */
package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.model.store.StoreFilterId

class StoreFilterSelectLambda(private val store: StoresMapPresenter) {
    suspend operator fun invoke(storeFilterId: StoreFilterId): Boolean {
        store.needsCameraUpdate = false
        return store.storesProvider.isFilterMissing(storeFilterId)
    }
}
