/*
 * Relays string results as events: emit pushes each value into a shared flow, and collectors read
 * it through the read-only event property.
 */
package ru.melvilor.dmbonus.checkout.di

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.melvilor.dmbonus.checkout.api.StringResultListener
import ru.melvilor.dmbonus.utils.EventEmitter

class CheckoutEventEmitter :
    StringResultListener,
    EventEmitter<String> {

    /**
     * With one buffer slot and DROP_OLDEST, tryEmit never fails; a slow collector loses the older
     * pending string, and values emitted while nothing collects are lost.
     */
    private val mutableEvents = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val sharedEvents = mutableEvents.asSharedFlow()

    override val event: SharedFlow<String> = sharedEvents

    override fun emit(value: String) {
        mutableEvents.tryEmit(value)
    }
}
