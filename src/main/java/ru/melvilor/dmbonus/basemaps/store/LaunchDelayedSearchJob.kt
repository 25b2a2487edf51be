/*
 * Debounces map store search: each call replaces the presenter's mapJob with a new job that passes
 * the query to the stores provider after a pause.
 */
package ru.melvilor.dmbonus.basemaps.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchDelayedSearchJob(
    val viewModel: StoresMapPresenter,
    val searchQueryString: String
) {
    operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.mapJob?.cancel()

        viewModel.mapJob = coroutineScope.launch {
            // A newer call cancels this job during the 500 ms wait, so only the last query in a
            // burst is applied.
            delay(500)
            viewModel.storesProvider.setSearchQuery(searchQueryString)
            // The analytics event is sent at most once per 10 seconds
            if (System.currentTimeMillis() - viewModel.lastLoadTime > 10000) {
                viewModel.mapsAnalyticsInteractor.storage.analyzeWrite("write")
                viewModel.lastLoadTime = System.currentTimeMillis()
            }
        }
    }
}
