/*
 * Flow collector that ignores each emitted value and only asks the presenter to redraw its
 * placemarks.
 */
package ru.melvilor.dmbonus.basemaps.store

import kotlinx.coroutines.flow.FlowCollector

internal class ListCollector<in T> ( private val presenter: StoresMapPresenter ): FlowCollector<T> {
    override suspend fun emit(value: T) {
        presenter.updatePlaceMarks()
    }
}
