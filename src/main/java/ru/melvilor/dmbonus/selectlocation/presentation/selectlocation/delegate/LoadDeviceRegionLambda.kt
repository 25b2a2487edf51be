package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.delegate

import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Puts the region the app currently uses into regionState; a failure is reported and gives
 * Region.DEFAULT, as in PermissionStatusObserver.
 */
internal class LoadDeviceRegionLambda(private val delegate: SelectLocationRegionDelegate) {
    suspend operator fun invoke() {
        delegate.regionState.value = try {
            delegate.getDeviceRegionInteractor.regionsRepository.getCurrentRegion()
        } catch (e: Throwable) {
            delegate.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            Region.DEFAULT
        }
    }
}
