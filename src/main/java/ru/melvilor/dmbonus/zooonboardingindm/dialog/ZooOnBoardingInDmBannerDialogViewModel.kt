/*
 * Holds the UI state of a banner dialog as read-only StateFlows, each backed by an
 * underscore-named mutable flow and each starting at null. Construction sets an identifier and
 * starts a load in viewModelScope. If the load throws, the request state becomes an error whose
 * retry runs the same load again. The close flow is typed with the two Destination objects.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class ZooOnBoardingInDmBannerDialogViewModel(
    val nav: Navigator,
    val resManager: ResourceManager,
    val dmPreferences: AppPreferences,
    val locationRepository: LocationRepository,
    val getSlotsInteractor: BannerSlotsUseCase,
    val analytics: Analytics
) : BaseViewModel() {

    interface Destination {
        object Primary : Destination
        object Secondary : Destination
    }

    /**
     * fetchData sets this back to null on each run, which clears an error left by an earlier
     * attempt.
     */
    val _requestState = MutableStateFlow<RequestState?>(null)
    val requestState: StateFlow<RequestState?> = _requestState.asStateFlow()

    val _banner = MutableStateFlow<String?>(null)
    val banner: StateFlow<String?> = _banner.asStateFlow()

    val _background = MutableStateFlow<ImageItem.State?>(null)
    val background: StateFlow<ImageItem.State?> = _background.asStateFlow()

    val _action = MutableStateFlow<ButtonItem.State?>(null)
    val action: StateFlow<ButtonItem.State?> = _action.asStateFlow()

    val _close = MutableStateFlow<Destination?>(null)
    val close: StateFlow<Destination?> = _close.asStateFlow()

    /**
     * The identifier is set before fetchData, so the first load starts as soon as the view model
     * is built.
     */
    init {
        setUuid("ZooOnBoardingInDmBannerDialogViewModel")
        fetchData()
    }

    fun fetchData() {
        // The try sits inside the coroutine, so a throw is caught there instead of cancelling
        // viewModelScope. Since retry is ::fetchData, each retry launches a new coroutine.
        viewModelScope.launch {
            try {
                _requestState.value = null
            } catch (e: Exception) {
                showError()
            }
        }
    }

    // Shows the error state with a retry that reloads the data
    private fun showError() {
        _requestState.value = RequestState.Error(onRetry = ::fetchData)
    }

    companion object {
        const val defaultFlag = 0
    }

    var isAppInstalled = false
}
