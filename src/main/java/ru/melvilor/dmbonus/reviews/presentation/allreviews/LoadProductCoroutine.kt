/*
 * Loads the requested product and, when needed, the selected one, then stores them in the view
 * model and restores saved state from the arguments Bundle. On failure it reports and logs the
 * error and sets an Error request state whose retry action relaunches LaunchReviewsCoroutine with
 * the same id and arguments.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import android.os.Bundle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

class LoadProductCoroutine(
    private val viewModel: AllReviewsViewModel2,
    private val productId: String,
    private val arguments: Bundle
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            // coroutineScope waits for both async loads started inside LoadProductPairCoroutine,
            // so a failure in either one ends up in onFailure.
            coroutineScope {
                LoadProductPairCoroutine(viewModel, productId).invoke(this)
            }
        }
            .onSuccess {
                val (product, parentProduct) = it
                viewModel.run {
                    productGoods = product.item
                    sourceGoods = parentProduct?.item
                    // cachedGoods starts equal to sourceGoods, so it is null when no parent
                    // product was loaded.
                    cachedGoods = sourceGoods
                    // Fallback order is sourceGoods, then productGoods, then false; for example,
                    // no parent and a product with isOwnTradeMark true gives true.
                    isOwnTradeMark = sourceGoods?.isOwnTradeMark ?: productGoods?.isOwnTradeMark ?: false
                    // restoreState runs only after the goods fields above have been set.
                    restoreState(arguments)
                    reportError(null)
                }
            }
            .onFailure {
                viewModel.run {
                    generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
                    reportError(it)
                    AppLogger.logException(it)
                    requestStateFlow.value = RequestState.Error {
                        LaunchReviewsCoroutine(viewModel, productId, arguments).invoke()
                    }
                }
            }
    }
}
