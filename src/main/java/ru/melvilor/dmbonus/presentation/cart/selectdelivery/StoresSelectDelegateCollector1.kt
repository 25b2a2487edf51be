/*
 * On every list emitted, ignores its contents and has the delegate regenerate its place marks.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import kotlinx.coroutines.flow.FlowCollector

class StoresSelectDelegateCollector1(private val delegate: StoresSelectDelegate) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        delegate.generatePlaceMarks()
    }
}
