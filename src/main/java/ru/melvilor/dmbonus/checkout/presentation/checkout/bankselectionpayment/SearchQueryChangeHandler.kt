/*
 * Filters the loaded bank list as the search query changes. The query is stored first. Then, if
 * banks are loaded, any earlier filter job is cancelled and a new one is launched in the view
 * model's scope, so only the latest query can update the list. Matching runs on the default
 * dispatcher, and a successful result replaces the shown banks and triggers a render.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.sbp.model.IAvailableBankModel
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

class SearchQueryChangeHandler(private val viewModel: BankSelectionPaymentViewModel) :
    Function3<Boolean, String, String, Unit> {

    override fun invoke(flag: Boolean, newQuery: String, unused: String) {
        viewModel.searchQuery = newQuery
        val source = viewModel.loadedBanks
        if (source == null) return
        viewModel.loadJob?.cancel(null)
        viewModel.loadJob = viewModel.scope.launch {
            val filtered: List<IAvailableBankModel>? = try {
                withContext(Dispatchers.Default) {
                    // Spaces match any run of characters; other characters match literally.
                    // "sber bank" matches "sber" followed later by "bank", matched case-insensitively by lowercasing both sides.
                    val regorExpr = newQuery.lowercase().split(" ").joinToString(".*") { Regex.escape(it) }
                    val patternStr = "\\.*" + regorExpr + "\\.*"
                    val regor = patternStr.toRegex()
                    source.filter { bank ->
                        regor.containsMatchIn(bank.bankName.lowercase())
                    }
                }
            } catch (e: CancellationException) {
                // Rethrowing cancellation lets a job replaced by a newer query stop quietly
                // instead of being reported as an error.
                throw e
            } catch (e: Throwable) {
                viewModel.generalExceptionHandlerDelegate.reportError(
                    e,
                    CallerFinder.findCaller(),
                    true,
                    true
                )
                AppLogger.logException(e)
                null
            }
            // A null result means the filter failed and was already reported, so the previous list
            // stays on screen.
            if (filtered != null) {
                viewModel.banks = filtered
                viewModel.renderState()
            }
        }
    }
}
