/*
 * Turns key-value pairs into event parameters, handing each value to putIfNotEmpty under its key.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.common.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

class PairsTrackable(vararg input: Pair<String, Any?>) : EventParams() {
    init {
        input.forEach { putIfNotEmpty(it.second, it.first) }
    }
}
