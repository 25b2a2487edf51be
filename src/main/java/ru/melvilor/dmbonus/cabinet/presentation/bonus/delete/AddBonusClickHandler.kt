/*
 * Click listener that opens the promo-code screen, passing the presenter's uuid with a fixed tag
 * appended.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import android.view.View

internal class AddBonusClickHandler(private val viewModel: BonusDeletePresenter) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.cabinetNavigator.openPromoCode(viewModel.uuid + "CabinetBonusAdd")
    }
}
