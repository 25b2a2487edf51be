/*
 * Builds the parameters for a map item event from an optional type and from, both defaulting to
 * null and put under keys of the same names.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.map.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class MapItemTrackable(
    val type: String? = null,
    val from: String? = null
) : EventParams() {
    init {
        putIfNotEmpty(key = "type", value = type)
        putIfNotEmpty(key = "from", value = from)
    }
}
