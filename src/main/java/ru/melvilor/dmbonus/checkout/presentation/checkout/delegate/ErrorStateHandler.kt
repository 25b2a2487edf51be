/*
 * On a failed products request, ignores the error itself, sets an error load state whose retry
 * resubmits the same request key, and rebuilds the item list.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ErrorStateHandler(
    private val presenter: CheckoutProductsDelegate,
    private val requestKey: String
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.productsLoadState = RequestState.Error(
            onRetry = ValueSubmitter(
                presenter,
                requestKey
            )
        )
        presenter.rebuildItems()
    }
}
