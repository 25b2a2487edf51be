/*
 * Holds the dialog's screen state in five mutable flows. Each one is also exposed as a read-only
 * StateFlow, and the dialog collects those. All five start at null, and the dialog filters out the
 * nulls for every flow except the button state. Loading starts in init, which invokes
 * LoadBannerReference with this view model. showError sets an error state whose reload callback
 * runs the same load again through fetchData.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ZooOnboardingInDmBannerViewModel(
    val nav: AppNavigator,
    val resManager: ResourceProvider,
    val dmPreferences: AppPreferences,
    val regionsRepository: RegionRepository,
    val getSlotsInteractor: BannerSlotsUseCase,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    var isTablet = false
    override val uuid get() = uuidValue
    /**
     * Null means there is nothing to show yet. The mutable flow is public so that code outside the
     * class, such as showError, can write to it, while the dialog reads the read-only view.
     */
    val progressState = MutableStateFlow<RequestState?>(null)
    val progressStateFlow = progressState.asStateFlow()
    val dialogState = MutableStateFlow<String?>(null)
    val dialogStateFlow = dialogState.asStateFlow()
    val imageState = MutableStateFlow<ImageItem.State?>(null)
    val imageStateFlow = imageState.asStateFlow()
    val buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonStateFlow = buttonState.asStateFlow()
    val contentState = MutableStateFlow<Event?>(null)
    val contentStateFlow = contentState.asStateFlow()

    init {
        viewModelScope.launch {
            LoadBannerReference(viewModel = this@ZooOnboardingInDmBannerViewModel)()
        }
    }

    sealed interface Event {
        object OpenAppEvent : Event
        object OpenMarketEvent : Event
    }

    /**
     * Private, and reached only through the reload callback built in showError. Each call launches
     * a new load in viewModelScope without cancelling a load that is already running.
     */
    private fun fetchData() {
        viewModelScope.launch {
            LoadBannerReference(viewModel = this@ZooOnboardingInDmBannerViewModel)()
        }
    }

    companion object {
        private const val uuidValue = "ZooOnBoardingInDmBannerDialogViewModel"

        fun showError(viewModel: ZooOnboardingInDmBannerViewModel) {
            viewModel.progressState.value = RequestState.Error(
                reloadClicked = viewModel::fetchData
            )
        }
    }
}
