/*
 * On every Boolean emitted, whatever its value, asks the delegate to regenerate its map camera
 * position state.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import kotlinx.coroutines.flow.FlowCollector

class StoresSelectDelegateCollector4(private val delegate: StoresSelectDelegate) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        delegate.generateMapCameraPoitionState()
    }
}
