/*
 * Holds the stores map state: the region marks that LoadRegionMarksCoroutine fills and the request
 * state that showProgress sets. RegionMarkClickAction reads regionsHolder to reach the presenter
 * when a mark is clicked.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate

import ru.melvilor.dmbonus.utils.DimensionUtils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basemaps.store.StoresMapPresenter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.shops.map.RegionsRepositoryHolder
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class StoresMapViewModel(
    val generalExceptionHandlerDelegate: ErrorReporter,
    val storesLoadRegionsInteractor: RegionsRepositoryHolder,
    val resManager: ResourceProvider,
    val nav: AppNavigator
) : BaseDelegate() {

    private val _regionsState = MutableStateFlow<List<DmMap.RegionPlaceMark>>(emptyList())
    /**
     * This is the mutable flow itself, so the LoadRegionMarksCoroutine extension can assign its
     * value.
     */
    val regionsFlow = _regionsState

    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = _requestState.asStateFlow()

    fun showProgress() {
        // The progress height is 32 dp, converted to pixels by DimensionUtils.
        _requestState.value = RequestState.Progress(height = DimensionUtils.dpToPx(32))
    }

    /**
     * Set by the StoresMapPresenter that owns this delegate. Until then, clicking a region mark
     * only shows progress.
     */
    var regionsHolder: StoresMapPresenter? = null
}
