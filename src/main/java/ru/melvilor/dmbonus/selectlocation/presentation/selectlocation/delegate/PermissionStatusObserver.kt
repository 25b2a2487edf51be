/*
 * Reacts to permission status changes by filling the delegate's regionState from a coroutine
 * launched in its scope. Only when a granted status is both required and received is the region
 * detected; every other case reads the repository's current region. Both paths report any thrown
 * error and fall back to Region.DEFAULT.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.delegate

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.requestpermission.api.RequestPermissionStatus
import ru.melvilor.dmbonus.utils.CallerFinder

internal class PermissionStatusObserver constructor(
    private val viewModel: SelectLocationRegionDelegate,
    private val requirePermissionGranted: Boolean,
) : Observer<RequestPermissionStatus> {
    override fun onChanged(status: RequestPermissionStatus) {
        // This runs while permissionStatus is still null, so a null result from the exchanger
        // makes the next change read the same key again.
        if (viewModel.permissionStatus == null) {
            viewModel.permissionStatus = viewModel.exchanger.consumeValue("GEO_REQUEST_PERMISSION_STATUS") as RequestPermissionStatus?
        }

        if (requirePermissionGranted && status == RequestPermissionStatus.GRANTED) {
            viewModel.delegateScope.launch {
                val regionStateFlow = viewModel.regionState
                val newRegion = try { viewModel.getActualRegionInteractor.detectRegion() } catch (e: Throwable) {
                    viewModel.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                    regionStateFlow.value = Region.DEFAULT
                    return@launch
                }
                // A null detection result also becomes Region.DEFAULT.
                regionStateFlow.value = newRegion ?: Region.DEFAULT
            }
        } else {
            viewModel.delegateScope.launch {
                val regionStateFlow = viewModel.regionState
                val newRegion = try { viewModel.getDeviceRegionInteractor.regionsRepository.getCurrentRegion()
                } catch (e: Throwable) {
                    viewModel.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                    regionStateFlow.value = Region.DEFAULT
                    return@launch
                }
                regionStateFlow.value = newRegion
            }
        }
    }
}
