/*
 * Callable wrapper that calls start() on the given view model each time it is invoked.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize

internal class ViewModelStartAction(
    private val receiver: BattlePassPrizeViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.start()
    }
}
