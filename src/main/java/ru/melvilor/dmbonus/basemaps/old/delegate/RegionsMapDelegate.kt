/*
 * Holds the navigation, string resources, error reporter, region-loading holder and selected
 * region that the placemark loader reads. Each loadRegions call builds a new RegionMarksLoader,
 * which writes its result into regionsFlow.
 */
package ru.melvilor.dmbonus.basemaps.old.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basemaps.old.ResetStateReference
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.shops.map.RegionsRepositoryHolder
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class RegionsMapDelegate(
    val nav: AppNavigator,
    val resManager: ResourceProvider,
    regionsRepository: RegionRepository,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val storesLoadRegionsInteractor: RegionsRepositoryHolder
) : BaseDelegate() {
    /**
     * The list is empty until the first successful load, and each later load replaces it entirely.
     */
    val regionsFlow = MutableStateFlow<List<DmMap.RegionPlaceMark>>(listOf())

    val regionsState = regionsFlow

    var selectedRegion: Region = regionsRepository.getCurrentRegion()

    /**
     * Loads the regions' placemarks; a tap on one selects it and runs [onRegionSelected].
     */
    suspend fun loadRegions(onRegionSelected: ResetStateReference) = RegionMarksLoader(this, onRegionSelected).load()
}
