/*
 * Copies a promocode to the clipboard through the view model's clipboard manager. It then shows
 * the "promocode copied" snackbar text through the view model's navigation.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize

import ru.melvilor.dmbonus.zoo.R

class PromocodeCopyAction(
    private val receiver: BattlePassPrizeViewModel
) : (String) -> Unit {

    override fun invoke(promocode: String) {
        receiver.clipboardManager.copyToClipboard(promocode, null)
        receiver.navigation.showSnackbarText(
            receiver.resManager.getString(R.string.battle_pass_prize_promocode_copied),
            false
        )
    }
}
