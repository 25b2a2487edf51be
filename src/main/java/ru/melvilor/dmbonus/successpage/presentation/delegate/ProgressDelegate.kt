/*
 * Reduces the load states of several other delegates, all reached through the shared parent, to
 * one page-wide load state, and restarts the page load on request. Because loadState is stored
 * rather than computed, it only reflects those delegates after updateLoadState runs again.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ProgressDelegate(
    resManager: ResourceProvider
) : SuccessPageBaseDelegate() {

    val resourcesManager: ResourceProvider = resManager

    var loadState = LoadState.IDLE

    // An error of the main load wins over any load still in progress.
    fun updateLoadState() {
        // With no parent attached, every comparison sees null and matches nothing, so the result
        // falls through to IDLE.
        loadState = if (presenter?.viewModel?.delegateHolder?.loadDataDelegate?.loadState == LoadState.ERROR) {
            LoadState.ERROR
        } else if (
            presenter?.viewModel?.delegateHolder?.ordersLoadDelegate?.ordersLoadState == LoadState.PROGRESS ||
            presenter?.viewModel?.delegateHolder?.orderInfoDelegate?.loadState == LoadState.PROGRESS ||
            presenter?.viewModel?.delegateHolder?.loadDataDelegate?.loadState == LoadState.PROGRESS ||
            presenter?.viewModel?.delegateHolder?.ordersLoadDelegate?.loadState == LoadState.PROGRESS ||
            presenter?.viewModel?.delegateHolder?.paymentProcessDelegate?.resumeLoadState == LoadState.PROGRESS ||
            presenter?.viewModel?.delegateHolder?.paymentProcessDelegate?.waitLoadState == LoadState.PROGRESS
        ) {
            // For example, if the orders are idle but the payment resume is still in progress, the
            // result is PROGRESS.
            LoadState.PROGRESS
        } else {
            LoadState.IDLE
        }
    }

    /** The error state's reload: the page load again. */
    fun reloadClicked() = LoadDataAction(this).invoke()
}
