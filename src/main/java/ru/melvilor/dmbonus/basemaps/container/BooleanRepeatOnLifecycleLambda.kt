/*
 * Plays the mode-switcher animation for each Boolean the flow emits, but only while the owner's
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.basemaps.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment.Companion.animateModeSwitcher

/**
 * Stays suspended until the owner is destroyed, and collection restarts on every re-entry into the
 * state.
 */
suspend fun booleanRepeatOnLifecycle(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        flow: Flow<Boolean>,
        fragment: SelectDeliveryFragment,
    ) {
        owner.repeatOnLifecycle(state) {
            flow.collect(BooleanFlowCollector(fragment))
        }
    }

private class BooleanFlowCollector(
            private val fragment: SelectDeliveryFragment,
        ): FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // Every emitted value is passed on, including repeats of the same value.
                fragment.animateModeSwitcher(value)
            }
        }
