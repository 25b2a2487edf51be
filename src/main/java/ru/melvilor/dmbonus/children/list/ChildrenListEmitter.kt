/*
 * Passes each emitted list of children items to the fragment's adapter; emissions are ignored
 * while the adapter is null.
 */
package ru.melvilor.dmbonus.children.list

import kotlinx.coroutines.flow.FlowCollector

class ChildrenListEmitter(
    private val fragment: CabinetChildrenFragment
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        fragment.adapter?.bindState(value)
    }
}
