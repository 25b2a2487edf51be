/*
 * Handles a click on a region mark by showing the view model's progress. If a presenter is
 * attached as regionsHolder, it then launches selectRegion for the clicked region, using
 * ErrorOrQueryFunction(0, presenter) as the error callback.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.container.delegate.selectRegion
import ru.melvilor.dmbonus.basemaps.store.ErrorOrQueryFunction
import ru.melvilor.dmbonus.model.commons.Region

class RegionMarkClickAction(
    private val viewModel: StoresMapViewModel,
    private val element: Region
) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            showProgress()
            regionsHolder?.let { holder ->
                val presenter = holder
                val delegate = presenter.regionSourceDelegate
                // The launch uses the region source delegate's scope, not the view model's.
                delegate.delegateScope.launch {
                    delegate.selectRegion(
                        region = element,
                        errorCallback = ErrorOrQueryFunction(0, presenter)
                    )
                }
            }
        }
    }
}
