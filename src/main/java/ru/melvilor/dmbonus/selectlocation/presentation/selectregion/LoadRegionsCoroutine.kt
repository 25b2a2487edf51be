/*
 * Loads the regions through the view model's repository, with progress shown first. On success it
 * stores them and starts the grouping subscription. Any failure is reported, logged and turned
 * into an error state whose retry calls loadInitial.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal suspend fun loadRegions(viewModel: SelectRegionViewModel) {
    val requestState = viewModel.requestState
    val errorReporter = viewModel.generalExceptionHandlerDelegate
    // runCatching also catches a throwable from showProgress. The two onFailure handlers both run,
    // in order, for the same throwable, while onSuccess runs outside the catch.
    runCatching {
        requestState.showProgress()
        viewModel.regionsRepository.loadRegion()
    }
        .onFailure { errorReporter.reportError(it, CallerFinder.findCaller(), false, true) }
        .onSuccess { regions ->
            viewModel.regions = regions
            viewModel.safeSubscribe(
                viewModel::groupRegionDisposable,
                RegionSubscriptionFactory(viewModel, regions)
            )
        }
        .onFailure { throwable ->
            throwable.also(AppLogger::logException).also {
                requestState.showError(viewModel.resManager, viewModel::loadInitial)
            }
        }
}
