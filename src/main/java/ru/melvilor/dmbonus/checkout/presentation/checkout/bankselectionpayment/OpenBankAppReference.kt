/*
 * Handles a tap on a bank entry by opening that bank's link in an external app. The item's id is
 * matched against the loaded bank names, and nothing happens if the banks are not loaded yet or
 * none matches. On a successful launch the screen closes, and a launched flag is set on the
 * order-payment repository or the quick-pay-bind repository. If starting the activity throws, the
 * error is logged and a dialog with a close button is shown instead.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import android.content.Intent
import android.net.Uri
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.zoo.R

class OpenBankAppReference(private val viewModel: BankSelectionPaymentViewModel) :
    Function1<CategoryItem.State, Unit> {

    override fun invoke(state: CategoryItem.State) {
        val bankName = state.id
        val belseBlock = viewModel.loadedBanks
        if (belseBlock == null) return
        val matchingBank = belseBlock.firstOrNull { bank -> bank.bankName == bankName } ?: return
        val link = matchingBank.dboLink
        val rm = viewModel.resManager
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The Close effect and the launched flag come only after startActivity returns, so a
        // failed launch leaves the screen open and both flags untouched.
        try {
            viewModel.app.startActivity(intent)
            viewModel.eventFlow.tryEmit(BankSelectionPaymentViewEffect.Close)
            if (viewModel.isOrderPayment) {
                viewModel.setExternalPayLaunchedUseCase.externalPayRepository.externalPayLaunched = true
            } else {
                viewModel.setExternalAppLaunchedForBindQuickPayUseCase.externalPayRepository.quickPayBindLaunched = true
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            viewModel.navDialog.showDialog(
                message = rm.getString(R.string.bank_selection_payment_error_bank_app),
                positiveText = rm.getString(R.string.bank_selection_payment_error_bank_app_close),
                onPositive = BankSelectionEmptyAction()
            )
        }
    }
}
