/*
 * Deletes a review through the reviews interactor. On success it refreshes the product page list
 * and shows a confirmation snackbar; on failure it reports the error locally and shows an error
 * snackbar without touching the list.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal suspend fun ProductReviewsDelegate.deleteReview(reviewId: String) {
    try {
        reviewsInteractor.deleteReview(reviewId = reviewId)
    } catch (t: Throwable) {
        exceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), toPushToRemote = false, ignoreDebug = true)
        nav.showSnackbarText(message = resManager.getString(R.string.found_best_price_request_best_price_error), showcase = true,)
        return
    }
    // The current items are copied into a mutable list, which is empty when there is no provider
    // or no value yet. The same list object goes to replaceItems and is then published by toIdle,
    // so replaceItems must run first.
    val onRefreshItems = mutableListOf<RecyclerItem>()
    onRefreshItems.addAll(productProvider?.recyclerInfinityLiveData()?.value?.items ?: emptyList())
    reviewDelegate.replaceItems(typeId = reviewId, items = onRefreshItems)
    productProvider?.recyclerInfinityLiveData()?.toIdle(onRefreshItems)
    nav.showSnackbar(resManager.getString(R.string.product_new_review_successfully_deleted_message), true)
}
