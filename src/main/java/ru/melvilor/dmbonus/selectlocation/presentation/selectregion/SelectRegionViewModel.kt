/*
 * Backs a region picker screen. start reads the target key, then either loads regions through
 * loadInitial or regroups a region list restored from saved state. Row states and the request
 * state are exposed through regionItems and requestState, which RegionItemsConsumer fills. A click
 * stores the region in the exchanger under forId and pops navigation.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import android.os.Bundle

import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class SelectRegionViewModel(
    internal val regionsRepository: RegionRepository,
    val exchanger: DataMediator,
    internal val resManager: ResourceProvider,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    val nav: AppNavigator,
    internal val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    var regions: List<Region>? = null
    /**
     * Key read from the FOR_ID_STATE_KEY argument; when it is null, a click only navigates back.
     */
    var forId: String? = null
    internal var groupRegionDisposable: Disposable? = null

    val requestState = RequestStateLiveData(null)
    val regionItems = RecyclerRegularLiveData()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * loadRegions reads and replaces the regions and the grouping disposable on this view model.
     */
    fun loadInitial() {
        viewModelScope.launch {
            loadRegions(this@SelectRegionViewModel)
        }
    }

    override fun start(arguments: Bundle, savedState: Bundle?) {
        forId = arguments.getString("FOR_ID_STATE_KEY")
        // Setting regionItems just below marks it as inited, so repeated start calls skip both
        // loading and restoring.
        if (!regionItems.isInited()) {
            regionItems.value = emptyList()
            if (savedState == null) {
                loadInitial()
            } else {
                // The restored list is removed from the saved bundle once read; a missing list
                // falls back to a fresh load.
                regions = BundleCompat.getParcelableArrayList(savedState, "REGION_ITEMS", Region::class.java)
                    .also { savedState.remove("REGION_ITEMS") }
                if (regions != null) {
                    regions = regions
                    // Rebuilds rows from the restored regions through RegionSubscriptionFactory,
                    // with groupRegionDisposable passed as a property reference.
                    safeSubscribe(::groupRegionDisposable, RegionSubscriptionFactory(this, regions!!))
                    savedState.remove("REGION_LIST_STATE")
                } else {
                    loadInitial()
                }
            }
        }
    }

    fun regionClicked(region: Region) {
        forId?.let { exchanger.setValueForKey(region, it) }
        nav.pop()
    }
}
