/*
 * Drives the select-location screen: it shows the region held by the region delegate, lets the
 * user pick another region or save the shown one, and exposes the save button as a separate state
 * flow. The delegate's regionState is what the screen displays. It is fed by device-region
 * loading, by the permission observer, and by regions that the picker sheet returns through the
 * data mediator under this screen's request key. requestState and progressStateFlow work as a
 * pair: after requestState changes, updateButtonState has to be called so that the button's
 * loading flag follows it. start registers the mediator observers and then either asks for geo
 * permission or loads the device region. On restore it reuses the saved view state instead.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.filter.DeliveryFiltersInteractor
import ru.melvilor.dmbonus.domain.goods.GoodsListInteractor
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.region.RegionUpdater
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.ActivityNavigator
import ru.melvilor.dmbonus.requestpermission.api.RequestPermissionStatus
import ru.melvilor.dmbonus.selectlocation.api.SelectLocationNavigation
import ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.delegate.SelectLocationRegionDelegate
import ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.delegate.LoadDeviceRegionLambda
import ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.delegate.PermissionStatusObserver
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class SelectLocationViewModel(
    val nav: AppNavigator,
    val navApplication: ActivityNavigator,
    val navLocation: SelectLocationNavigation,
    val regionsRepository: RegionRepository,
    val setDeviceRegionUseCase: RegionUpdater,
    val getGoodsListUseCase: GoodsListInteractor,
    val exchanger: DataMediator,
    val userDataAnalytics: UserReporter,
    val storesRepository: ShopsRepository,
    val deliveryFiltersInteractor: DeliveryFiltersInteractor,
    val resManager: ResourceProvider,
    val galvenorAnalytics: GalvenorApi,
    val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    val actualRegionDelegate: SelectLocationRegionDelegate,
    val stateHandle: SavedStateHandle,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Decides whether saving a region also reloads delivery filters.
     */
    val storeFilterGlobalSelection by feature.lazyBooleanFlag(FeatureFlag.StoreFilterGlobalSelection)

    /**
     * Handle of the current save chain, passed by reference to safeSubscribe.
     */
    private var setDeviceRegionDisposable: Disposable? = null

    private val viewStateFlow = MutableStateFlow(SelectLocation.ViewState())
    /**
     * Each emitted state is also written to the saved state handle, but only while this flow is
     * being collected. start reads that entry back on restore.
     */
    val viewStateSharedFlow = viewStateFlow.asStateFlow().onEach { stateHandle[VIEW_STATE] = it }
    /**
     * Stays null until init calls updateButtonState.
     */
    private val progressStateFlow = MutableStateFlow<MainButtonContainer.State?>(null)
    val progressSharedFlow = progressStateFlow.asStateFlow()

    /**
     * Read by updateButtonState for the loading flag and by onSaveLocationButtonClick to refuse a
     * second save while one is in progress.
     */
    var requestState: RequestState = RequestState.Idle

    init {
        // Registers the region delegate with the base view model before its regionState is
        // observed.
        initDelegates(actualRegionDelegate)
        // Each region the delegate emits becomes a fresh view state. The collection runs in the
        // delegate's scope, not in a scope of this class.
        actualRegionDelegate.regionState.onEach(::updateViewState).launchIn(actualRegionDelegate.getDelegateScope())
        // Publishes the idle button so the screen has a button to draw before any save.
        updateButtonState()
    }

    private fun updateViewState(region: Region) {
        // Region.EMPTY sets isLoadingRegion, so the screen treats it as still loading rather than
        // as a selection.
        viewStateFlow.value = SelectLocation.ViewState(
            isOpeningAsRoot = isOpeningAsRoot(),
            selectedRegion = region,
            isLoadingRegion = region == Region.EMPTY
        )
    }

    /**
     * The same key is used to open the picker, to observe its result in start and to remove that
     * observer in onCleared.
     */
    fun getRequestKey() = uuid + REQUEST_KEY_SUFFIX

    /**
     * A missing argument counts as false.
     */
    fun isOpeningAsRoot(): Boolean = stateHandle[ARG_IS_OPENING_AS_ROOT] ?: false

    fun updateButtonState() {
        // Rebuilt in full on each call. isLoading mirrors requestState, and onClick points back to
        // this view model.
        progressStateFlow.value = MainButtonContainer.State.Single(
            button = ButtonItem.State(
                id = "",
                text = resManager.getString(R.string.device_location_save_location),
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                isLoading = requestState.isProgress(),
                width = ViewDimension.MatchParent,
                onClick = ::onSaveLocationButtonClick,
            ),
        )
    }

    private fun onSaveLocationButtonClick(state: ButtonItem.State) {
        // Taps during a save are ignored, so repeated clicks don't start parallel chains.
        if (!requestState.isProgress()) {
            val region = viewStateFlow.value.selectedRegion
            // Reported before the save starts, so it fires even if the save later fails.
            userDataAnalytics.onLogin()
            safeSubscribe(::setDeviceRegionDisposable, SaveRegionAction(this, region))
        }
    }

    /**
     * The region picker hands the chosen region back under this screen's request key.
     */
    fun onAdditionalLocationButtonClick() {
        navLocation.openSelectRegionBottomSheet(getRequestKey())
    }

    fun onBackPressed() {
        nav.pop()
    }

    override fun onCleared() {
        // Stops observing picker results for this screen's key before the base class clears the
        // rest.
        exchanger.removeKey(getRequestKey())
        super.onCleared()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A region returned by the picker replaces the delegate's region, which then reaches the
        // view state through the collector set up in init. This runs on every start, restored or
        // not.
        exchanger.observeKey(getRequestKey(), Observer<Region> { actualRegionDelegate.regionState.value = it })
        if (savedInstanceState == null) {
            val isOpeningAsRoot = isOpeningAsRoot()
            with(actualRegionDelegate) {
                if (permissionStatus == null) {
                    // Picks up a permission status already left in the mediator, but only if the
                    // delegate has none yet.
                    permissionStatus = this.exchanger.consumeValue(GEO_REQUEST_PERMISSION_STATUS) as RequestPermissionStatus?
                }
                // Later permission results arrive through this observer.
                this.exchanger.observeKey(GEO_REQUEST_PERMISSION_STATUS, PermissionStatusObserver(actualRegionDelegate, isOpeningAsRoot))
                // When the screen is opened as root with no known status, geo permission is
                // requested first. Otherwise the device region is loaded right away in the
                // delegate's scope.
                if (isOpeningAsRoot && permissionStatus == null) {
                    navRequestPermission.checkGeoPermission()
                } else {
                    getDelegateScope().launch {
                        LoadDeviceRegionLambda(actualRegionDelegate).invoke()
                    }
                }
            }
        } else {
            // If nothing was saved, the default ViewState stays in place.
            stateHandle.get<SelectLocation.ViewState>(VIEW_STATE)?.let {
                viewStateFlow.value = it
            }
        }
    }

    companion object {
        private const val VIEW_STATE = "VIEW_STATE"
        private const val ARG_IS_OPENING_AS_ROOT = "ARG_IS_OPENING_AS_ROOT"
        private const val GEO_REQUEST_PERMISSION_STATUS = "GEO_REQUEST_PERMISSION_STATUS"
        /**
         * Appended to uuid in getRequestKey.
         */
        private const val REQUEST_KEY_SUFFIX = "_SelectRegion"
    }

}
