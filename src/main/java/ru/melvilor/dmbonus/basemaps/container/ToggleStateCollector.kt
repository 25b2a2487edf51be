/*
 * Passes each emitted Boolean to the fragment's animateModeSwitcher helper; nothing is filtered
 * here, so each value that arrives is animated.
 */
package ru.melvilor.dmbonus.basemaps.container

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment.Companion.animateModeSwitcher

class ToggleStateCollector(private val fragment: SelectDeliveryFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.animateModeSwitcher(value)
    }
}
