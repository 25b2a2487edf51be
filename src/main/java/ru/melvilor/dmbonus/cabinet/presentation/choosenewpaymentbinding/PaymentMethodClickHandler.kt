/*
 * Handles a tap on a payment-method button by fetching binding data for the selected method and
 * handing the result to that method's flow. The view model's buttonEnabled flag works as a busy
 * marker: it is set before the request starts and cleared only when the request fails, and
 * updateUiState runs after each change. Each branch reports any failure, pops this screen in both
 * outcomes, and then either continues to the next flow or shows the error.
 */
package ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basket.api.SberPayBasketHelper
import ru.melvilor.dmbonus.checkout.api.model.BankSelectionPaymentArgs
import ru.melvilor.dmbonus.domain.paymentbindings.ClearBindingsLambda
import ru.melvilor.dmbonus.domain.paymentbindings.FetchAccountsLambda
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.webviewpay.api.model.WebViewPayArgs

/**
 * Хендлер нажатия на кнопку с методом оплаты
 */
internal fun ChooseNewPaymentBindingViewModel.onPaymentMethodClick(state: ButtonItem.State) {
    /* Повторные нажатия игнорируются, пока выполняется запрос */
    if (buttonEnabled) {
        return
    }
    // The flag is set and pushed to the UI before the coroutine launches, so a second tap that
    // arrives before the request returns hits the early return.
    buttonEnabled = true
    updateUiState()

    // An id that matches none of the three cases launches nothing.
    when (selectedPaymentId) {
        "bank_card" -> viewModelScope.launch {
            val pars = runCatching {
                getBindBankCardUrlInteractor()
            }
            // The failure is reported here, before onSuccess or onFailure runs, and onFailure then
            // also handles the same exception for the user.
            pars.exceptionOrNull()?.let {
                exceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }
            pars.onSuccess {
                nav.pop()
                navWebViewPay.open(
                    WebViewPayArgs(
                        url = it,
                        from = WebViewPayArgs.From.BankCardBinding
                    )
                )
            }.onFailure {
                nav.pop()
                errorMessageMapper.showError(it)
                // Clearing the flag after the error is shown lets the user tap again.
                buttonEnabled = false
                updateUiState()
            }
        }
        "sber_pay" -> viewModelScope.launch {
            val pars = runCatching {
                FetchAccountsLambda(getBindSberPayDataInteractor).invoke()
            }
            pars.exceptionOrNull()?.let {
                exceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }
            pars.onSuccess {
                nav.pop()
                // The fetched payment data goes straight to the SberPay delegate, and no screen is
                // opened here.
                SberPayBasketHelper.startSberPay(
                    sberPayManager = sberPayPaymentDelegate,
                    paymentDataModel = it
                )
            }.onFailure {
                nav.pop()
                errorMessageMapper.showError(it)
                buttonEnabled = false
                updateUiState()
            }
        }
        "quick_pay" -> viewModelScope.launch {
            val pars = runCatching {
                ClearBindingsLambda(getBindQuickPayUrlInteractor).invoke()
            }
            pars.exceptionOrNull()?.let {
                exceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }
            pars.onSuccess {
                nav.pop()
                // The quick-pay result is passed as the link for the bank-selection checkout
                // screen.
                navCheckout.openBankSelection(
                    BankSelectionPaymentArgs(
                        link = it,
                        from = BankSelectionPaymentArgs.From.QuickPayBinding
                    )
                )
            }.onFailure {
                nav.pop()
                errorMessageMapper.showError(it)
                buttonEnabled = false
                updateUiState()
            }
        }
        else -> Unit
    }
}
