/*
 * Loads payments, payment methods and payment content for a product and stores them on the
 * delegate. It then hides the shimmer and notifies the parent listener.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Coroutine for loading product data.
 */
internal suspend fun ProductPaymentsDelegate.loadProductData() {
    try {
        // Each request runs in its own scope, which returns only after the request has completed
        val paymentsDeferred = coroutineScope { async { loadProductPayments() } }
        val methodsDeferred = coroutineScope { async { loadPaymentMethods() } }
        val contentDeferred = coroutineScope { async { loadPaymentContent() } }

        // The fields are assigned only after all three loads succeed, so a single failure leaves
        // every earlier value in place.
        val result = ProductPaymentsDelegate.LoadResult(
            productPayments = paymentsDeferred.await(),
            allPaymentMethods = methodsDeferred.await(),
            paymentContent = contentDeferred.await()
        )

        productPayments = result.productPayments
        paymentMethods = result.allPaymentMethods
        paymentContent = result.paymentContent
    } catch (e: Throwable) {
        // Cancellation is rethrown, so a cancelled load skips the shimmer reset and the onSuccess
        // call below.
        if (e is CancellationException) throw e
        exceptionHandlerDelegate.reportError(
            error = e,
            caller = CallerFinder.findCaller(),
            showErrorMessage = false,
            showDetailErrorMessage = true
        )
    }
    // This is reached after success or a reported error alike, so the parent gets onSuccess even
    // when loading failed.
    showShimmer = false
    parentListener?.onSuccess()
}
