/*
 * Declares the map reporting contract. Most calls carry plain strings or no argument. Two of them
 * take prepared EventParams subclasses, MapTrackable and MapItemTrackable, whose parameters are
 * built before the call.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.map

import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapItemTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapTrackable

interface MapReporter {

    fun clearMap()

    fun reportMapOpen(mapId: String)

    fun reportMapClose()

    fun reportMapSearch(query: String)

    fun reportMapRoute(routeId: String, offset: String)

    fun reportMapFilter(key: String, value: String)

    fun reportMapReset()

    fun reportMapPoint(pointId: String)

    fun trackMap(map: MapTrackable)

    fun reportMapLayers()

    fun trackMapItem(item: MapItemTrackable)

    // The goods list's availability in shops (the shops filter) opened
    fun trackShopsAvailabilityOpen()
}
