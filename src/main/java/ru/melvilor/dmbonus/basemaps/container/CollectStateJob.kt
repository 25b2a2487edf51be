/*
 * Suspends while collecting the view model's mode flow, passing each emitted mode to a
 * StateCollector.
 */
package ru.melvilor.dmbonus.basemaps.container

class CollectStateJob(val owner: SelectDeliveryMapViewModel) {

    suspend fun collectState() {
        owner.mode.collect(StateCollector(owner))
    }
}
