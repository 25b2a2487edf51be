/*
 * Loads FAQ entries on the IO dispatcher and puts the exchange-and-refund entry into the
 * delegate's flows so the rules are shown. A failure is reported without stopping the call, and
 * both a failure and a missing entry end in the same error message.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal class BestPriceFaqLoader(private val presenter: RefundRulesDelegate) {

    suspend fun load() {
        val result = kotlin.runCatching {

            withContext(Dispatchers.IO) {
                presenter.productCardInteractor.getFaqQuestions()
            }
        }.onFailure {
            presenter.exceptionHandler.reportError(it, CallerFinder.findCaller(), false, true)
        }
        if (result.isSuccess) {
            val items = result.getOrNull()
            // A null list and a list with no entry of that category both fall through to the error
            // message.
            val rule = items?.firstOrNull { it.category == "exchange_and_refund" }
            if (rule != null) {
                presenter.rulesFlow.value = rule
                presenter.showRulesFlow.value = true
            } else {
                presenter.nav.showMessage(presenter.resManager.getString(R.string.found_best_price_request_best_price_error), true)
            }
        }
        result.exceptionOrNull()?.let {
            presenter.nav.showMessage(presenter.resManager.getString(R.string.found_best_price_request_best_price_error), true)
        }
    }
}
