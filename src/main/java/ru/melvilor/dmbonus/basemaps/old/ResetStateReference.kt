/*
 * Marks the view model initialized, then reloads its map data.
 */
package ru.melvilor.dmbonus.basemaps.old

class ResetStateReference(private val receiver: BaseStoresMapViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.isInitialized = true
        receiver.loadMapData()
    }
}
