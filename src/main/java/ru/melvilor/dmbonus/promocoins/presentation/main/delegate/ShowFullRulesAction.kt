/*
 * Opens the full rules info sheet through the promocoins navigator; mapItems attaches it to the
 * coins card.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.delegate

import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsInfoSheetType

internal class ShowFullRulesAction(
    private val presenter: PromocoinsPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.promocoinsNav.openInfoSheet(PromocoinsInfoSheetType.FullRules)
    }

}
