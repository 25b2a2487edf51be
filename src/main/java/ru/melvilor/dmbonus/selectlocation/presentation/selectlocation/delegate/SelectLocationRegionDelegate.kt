/*
 * Holds the dependencies and shared state that PermissionStatusObserver reads and writes.
 * regionState starts as Region.EMPTY until the observer resolves a region, and permissionStatus
 * caches the status read from the exchanger. On clearing, the geo permission status key is removed
 * from the exchanger before the base cleanup runs.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.location.RegionSource
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.requestpermission.api.RequestPermissionRouter
import ru.melvilor.dmbonus.requestpermission.api.RequestPermissionStatus
import ru.melvilor.dmbonus.selectlocation.domain.DetectRegionUseCase

class SelectLocationRegionDelegate(
    val getActualRegionInteractor: DetectRegionUseCase,
    val getDeviceRegionInteractor: RegionSource,
    val exceptionHandlerDelegate: ErrorReporter,
    val exchanger: DataMediator,
    val navRequestPermission: RequestPermissionRouter
) : BaseDelegate() {

    val regionState: MutableStateFlow<Region> = MutableStateFlow(Region.EMPTY)
    /**
     * Stays null until first filled from the exchanger.
     */
    var permissionStatus: RequestPermissionStatus? = null

    override fun onCleared() {
        exchanger.removeKey("GEO_REQUEST_PERMISSION_STATUS")
        super.onCleared()
    }
}
