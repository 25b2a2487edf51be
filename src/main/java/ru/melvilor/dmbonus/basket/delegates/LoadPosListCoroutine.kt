/*
 * Runs the store search filter over the view model's stores on its default dispatcher, treating a
 * null list as empty, then passes the result and the current attribute filter to the product
 * navigator.
 */
package ru.melvilor.dmbonus.basket.delegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basemaps.old.StoreSearchFilter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.product.presentation.poslist.ViewModelHolder
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal suspend fun loadPosList(owner: PosAttrsDelegate, presenter: ViewModelHolder, baseViewModel: DelegatingViewModel) {
    val posLIstRes = runCatching {
        val viewModel = presenter.viewModel
        val posList = viewModel.storeContainers ?: emptyList()
        withContext(viewModel.defaultDispatcher) {
            StoreSearchFilter(
                viewModel,
                posList
            )()
        }
    }.onFailure {
        // Cancellation is not reported here; it is rethrown below so the coroutine still cancels.
        if (it !is CancellationException) {
            owner.generalExceptionHandlerDelegate.reportError(it, CallerFinder.find(), false, true)
        }
    }
    posLIstRes.onSuccess { filteredPosList ->
        owner.posAttrsLoaded = false
        val exchanger = owner.exchanger
        val mappedPosList = ArrayList(filteredPosList.map { it.store })
        // Nothing is stored or opened without a filter; the navigation key ends with the same
        // suffix that PosAttrsFilterObserver removes from the exchanger.
        owner.posAttrsFilter?.let {
            exchanger.setValueForKey(mappedPosList, "POS_LIST")
            exchanger.setValueForKey(it, "POS_ATTRS_FILTER")
            owner.navProduct.openCategory(baseViewModel.uuid + "PosAttrsFilter")
        }
    }.onFailure {
        owner.posAttrsLoaded = false
        if (it is CancellationException) throw it
        AppLogger.logException(it)
    }
}
