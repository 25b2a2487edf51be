/*
 * Callable that takes a link and opens it as a deep link through the view model's navExternal.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize

class ViewModelNavigateAction(
    private val receiver: BattlePassPrizeViewModel
) : (String) -> Unit {

    override fun invoke(link: String) {
        receiver.navExternal.openDeepLink(link)
    }
}
