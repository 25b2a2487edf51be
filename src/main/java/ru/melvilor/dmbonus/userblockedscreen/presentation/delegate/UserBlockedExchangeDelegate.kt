/*
 * Holds a data mediator alongside a Boolean event stream; with a replay of one, a collector that
 * subscribes late still receives the most recent event.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.delegate

import kotlinx.coroutines.flow.MutableSharedFlow
import ru.melvilor.dmbonus.exchanger.DataMediator

class UserBlockedExchangeDelegate(

    val exchanger: DataMediator

) {

    // Events
    val events = MutableSharedFlow<Boolean>(replay = REPLAY)

    companion object {

        private const val REPLAY = 1
    }
}
