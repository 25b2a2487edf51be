/*
 * Holds the digital cheques presenter and, when asked, has it navigate from the success page with
 * the first loaded order's customer email.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.basket.api.BasketNavigator
import ru.melvilor.dmbonus.basket.presentation.digitalcheques.DigitalChequesPresenter

class DigitalChequesDelegate(
    digitalChequesDelegate: DigitalChequesPresenter
) : SuccessPageBaseDelegate() {

    val chequesDelegate: DigitalChequesPresenter = digitalChequesDelegate

    suspend fun sendDigitalCheques() {
        // The email argument is null when no parent is attached, no order is loaded or any link in
        // the chain is missing.
        chequesDelegate.navigateTo(
            BasketNavigator.BasketScreen.SUCCESS_PAGE,
            presenter?.viewModel?.delegateHolder?.ordersLoadDelegate?.orders?.firstOrNull()?.delivery?.customer?.email
        )
    }


}
