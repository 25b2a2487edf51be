/*
 * Narrows the emitter's event to a SharedFlow of String that listeners collect.
 */
package ru.melvilor.dmbonus.checkout.api

import kotlinx.coroutines.flow.SharedFlow
import ru.melvilor.dmbonus.utils.EventEmitter

interface StringResultListener : EventEmitter<String> {
    override val event: SharedFlow<String>
}
