/*
 * LiveData observer for unit events. On each change it emits on the delegate's statusEvents with
 * tryEmit, which returns without suspending, and then reloads the view model's data with two null
 * arguments.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.BattlePassStatusDelegate

internal class RaffleUnitObserver(
    private val delegate: BattlePassStatusDelegate,
    private val vm: RaffleViewModel
) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        delegate.statusEvents.tryEmit(Unit)
        vm.loadData(null, null)
    }
}
