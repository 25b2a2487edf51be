/*
 * Regenerates map placemarks through the delegate each time the store list emits, ignoring the
 * list value passed in.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.store

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.store.MapStoreModel

internal class MapStoresPlaceMarksCollector(private val delegate: ProductStoresViewModelDelegate) : FlowCollector<List<MapStoreModel>> {
    override suspend fun emit(value: List<MapStoreModel>) {
        delegate.generatePlaceMarks()
    }
}
