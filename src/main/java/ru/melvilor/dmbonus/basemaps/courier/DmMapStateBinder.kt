/*
 * Function object passing each DmMap.State it receives to the map view's bindState.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMapView

internal class DmMapStateBinder(private val view: DmMapView) : (DmMap.State) -> Unit {
    override fun invoke(state: DmMap.State) {
        view.bindState(state)
    }
}
