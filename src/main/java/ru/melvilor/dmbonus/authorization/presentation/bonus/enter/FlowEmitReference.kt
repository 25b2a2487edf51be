/*
 * Calling an instance emits the given list into the wrapped shared flow, and it suspends the way
 * emit does.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import kotlinx.coroutines.flow.MutableSharedFlow


internal class FlowEmitReference(private val receiver: MutableSharedFlow<List<*>>) {

    suspend operator fun invoke(list: List<*>) {
        receiver.emit(list)
    }
}
