/*
 * Runs the delivery-selection map screen, which lets the user switch between store pickup and
 * courier delivery with a two-segment switcher. The screen's state comes from a ContainerView
 * picked by the SelectDeliveryMapType in saved state. The constructor wires the store, courier,
 * region and location delegates to this view model and seeds the switcher and toolbar flows.
 * `start` then reads the navigation arguments to set segment order and the initial mode. Camera
 * callbacks from the map drive footer visibility, store deselection and the courier address
 * lookup. `mode2State` is the shared signal that each part reads to decide which delegate a change
 * applies to.
 */
package ru.melvilor.dmbonus.basemaps.container

import android.os.Bundle
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.common.collect.ImmutableMap
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.LocationViewModel
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerRegionDelegate
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerView
import ru.melvilor.dmbonus.basemaps.container.delegate.NavLocationState
import ru.melvilor.dmbonus.basemaps.container.model.SelectDeliveryMapType
import ru.melvilor.dmbonus.basemaps.courier.CoordinateMapper
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel
import ru.melvilor.dmbonus.basemaps.courier.ErrorHandler
import ru.melvilor.dmbonus.basemaps.courier.AddressListHandler
import ru.melvilor.dmbonus.basemaps.courier.DispatchFunction
import ru.melvilor.dmbonus.basemaps.courier.SearchDebounceConsumer
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor
import ru.melvilor.dmbonus.basemaps.store.CollectListLambda
import ru.melvilor.dmbonus.basemaps.store.FilterStateCollector
import ru.melvilor.dmbonus.basemaps.store.FlagOrStateProvider
import ru.melvilor.dmbonus.basemaps.store.GalleryAction
import ru.melvilor.dmbonus.basemaps.store.InAnotherStoreLambda
import ru.melvilor.dmbonus.basemaps.store.LoadStoresLambda
import ru.melvilor.dmbonus.basemaps.store.ReloadStoreAction
import ru.melvilor.dmbonus.basemaps.store.StoreCountProvider
import ru.melvilor.dmbonus.basemaps.store.StoreFilterSelectLambda
import ru.melvilor.dmbonus.basemaps.store.StoreListSupplier
import ru.melvilor.dmbonus.basemaps.store.StoresCollectLambda
import ru.melvilor.dmbonus.basemaps.store.delegate.LoadRegionMarksCoroutine
import ru.melvilor.dmbonus.basemaps.toLocation
import ru.melvilor.dmbonus.basemaps.ui.BaseSelectMapFooterItem
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exceptionshandler.handleSingle
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.utils.isByBuild
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

/**
 * Also serves as the map's CameraListener, so every camera move on the hosting map lands in
 * onCameraPositionChanged here.
 */
class SelectDeliveryMapViewModel(
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle,
    val exchanger: DataMediator,
    val resManager: ResourceProvider,
    val buildConfigProvider: BuildConfigProvider,
    val locationManager: LocationProvider,
    val nav: AppNavigator,
    val regionSourceDelegate: ContainerRegionDelegate,
    val regionSelectorDelegate: NavLocationState,
    val mapsAnalyticsInteractor: MapInteractor,
    val userLocationDelegate: LocationViewModel,
    val deliveryDelegates: ImmutableMap<Class<out SelectDeliveryMapType>, Provider<ContainerView>>
) : DelegatingViewModel(savedStateHandle), CameraListener {

    /**
     * The `id` strings are the stable names of the two modes; the switcher itself works with
     * segment positions, not these ids.
     */
    enum class DeliveryMode(val id: String) {
        STORE("store"),
        COURIER("courier")
    }

    /**
     * Holds the pending 250 ms footer-reveal coroutine, so that each new camera event can cancel
     * the previous one.
     */
    var cameraJob: Job? = null

    /**
     * The selected mode is null until setMode runs, and while it is null the mode-specific
     * branches below do nothing.
     */
    val modeState = MutableStateFlow<DeliveryMode?>(null)
    val mode2State: StateFlow<DeliveryMode?> = modeState.asStateFlow()

    val switcherState = MutableStateFlow<SegmentedControlItem.State?>(null)
    val switcher: StateFlow<SegmentedControlItem.State?> = switcherState.asStateFlow()

    val footerVisibleState = MutableStateFlow(true)
    val footerVisible: StateFlow<Boolean> = footerVisibleState.asStateFlow()

    val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbar: StateFlow<DmToolbar.ToolbarState?> = toolbarState.asStateFlow()

    /**
     * Read together with isByBuild(): only a "by" build with this flag off gets a disabled
     * switcher and skips setMapMode.
     */
    val deliveryByFeature = feature.lazyBooleanFlag(FeatureFlag.DeliveryBy)
    val storeTitleRes = R.string.select_delivery_mode_store
    val courierTitleRes = R.string.select_delivery_mode_courier

    /**
     * Looks up the delegate provider by the runtime class of the saved SelectDeliveryMapType. If
     * the key is missing or the class is not registered, this is null, and every value derived
     * from it below falls back to null or false.
     */
    val modeDelegate = this.savedStateHandle.get<SelectDeliveryMapType>("SELECT_DELIVERY_MAP_TYPE")?.let { type ->
        deliveryDelegates[type.javaClass]?.get()
    }

    val storeDelegate = modeDelegate?.storeDelegate

    val courierDelegate = modeDelegate?.courierDelegate

    val hasStoreFilters = modeDelegate?.isRegionLocked ?: false

    val hasCourierFilters = modeDelegate?.isCourierAvailable ?: false

    val storeTitle = modeDelegate?.selectedCity

    /**
     * Holds the screen's loading status; it starts at NONE.
     */
    var loadStatus: LoadStatus = LoadStatus.NONE

    /**
     * Set after the first start so that the argument's initial mode is applied only once. Later
     * calls to start leave the mode the user picked alone.
     */
    var mode2AppliedState = false

    /**
     * The mode that was active before the last setMode call; it is null until a mode has been
     * replaced.
     */
    var lastMode2State: DeliveryMode? = null

    /**
     * The mode shown in the FIRST segment. It defaults to STORE and is replaced in start from the
     * FIRST_DELIVERY_MODE argument.
     */
    var mode2: DeliveryMode = DeliveryMode.STORE

    init {
        // The user-location and region delegates are always registered, and the store and courier
        // delegates only when the mode delegate provides them, because listOfNotNull drops the
        // nulls before the spread.
        initDelegates(
            userLocationDelegate,
            regionSourceDelegate,
            *listOfNotNull(storeDelegate, courierDelegate).toTypedArray()
        )

        modeDelegate?.applyState(StatusSetter(this))

        userLocationDelegate.locationListener = LocationChangeListener(this)

        regionSourceDelegate.container = RegionUpdater(this)

        regionSelectorDelegate.container = ContainerHolderLegacy(this)

        // Builds the switcher before any mode is chosen. When store comes first, the store title
        // goes in the first segment and the courier title in the second; start swaps the titles
        // when courier comes first.
        switcherState.update {
            SegmentedControlItem.State(
                id = "mode_switcher",
                mainStyle = SegmentedControlItem.MainStyle.FLAT,
                selectedSegmentStyle = SegmentedControlItem.SegmentStyle.BLUE,
                unselectedSegmentStyle = if (!buildConfigProvider.isByBuild() || deliveryByFeature.value) {
                    SegmentedControlItem.SegmentStyle.WHITE
                } else {
                    SegmentedControlItem.SegmentStyle.DISABLED
                },
                selectedSegment = if (mode2State.value == DeliveryMode.STORE) {
                    SegmentedControlItem.Segment.FIRST
                } else {
                    SegmentedControlItem.Segment.SECOND
                },
                firstSegmentTitle = resManager.getString(storeTitleRes),
                secondSegmentTitle = resManager.getString(courierTitleRes),
                onSelectAction = SegmentChangeHandler(this)
            )
        }

        courierDelegate?.deliveryRegion = ContainerHolder(this)

        // The store-side setup runs only when the mode delegate supplies a store delegate. It
        // copies the delegate's display flags into its stores provider, then hooks the filters UI
        // to the store delegate's actions.
        storeDelegate?.let { storeDelegate ->
            val storesProvider = storeDelegate.storesProvider
            val isBasketShownTrigger = storeDelegate.isBasketShownTrigger
            val isAvailabilityFilterEnabled = storeDelegate.isAvailabilityFilterEnabled
            val isAllStoresShown = storeDelegate.isAllStoresShown
            storesProvider.isBasketShownTrigger = isBasketShownTrigger
            storesProvider.isAvailabilityFilterEnabled = isAvailabilityFilterEnabled
            storesProvider.isAllStoresShown = isAllStoresShown

            // Wire the filters delegate to the store screen callbacks
            val filtersDelegate = storeDelegate.storesFiltersDelegate
            filtersDelegate.isFullMode = storeDelegate.isBasketShownTrigger
            filtersDelegate.mapStateHolder = ReloadStoreAction(storeDelegate)
            filtersDelegate.selectedStoreCallback = StoreFilterSelectLambda(storeDelegate)
            filtersDelegate.loadStoresAction = LoadStoresLambda(storeDelegate)
            filtersDelegate.onFiltersClosed = GalleryAction(storeDelegate, 0)
            filtersDelegate.filtersProvider = StoreCountProvider(storeDelegate)
            filtersDelegate.selectedFiltersProvider = FlagOrStateProvider(storeDelegate, 0) as () -> List<StoreFilter>
            filtersDelegate.mapStoresProvider = StoreListSupplier(storeDelegate, 0) as () -> List<MapStoreModel>

            // Four long-running collectors start in the store delegate's own scope, so they live
            // as long as that scope and not as long as this view model.
            storeDelegate.getDelegateScope().launch { StoresCollectLambda(storeDelegate).invoke() }
            storeDelegate.getDelegateScope().launch { CollectListLambda(storeDelegate).invoke() }
            storeDelegate.getDelegateScope().launch { FilterStateCollector(storeDelegate).collect() }
            storeDelegate.getDelegateScope().launch { InAnotherStoreLambda(storeDelegate).invoke() }
            // Region marks load only for a map-enabled store screen. The region, the
            // region-changed flag and the initial-load flag are read now, before the coroutine
            // starts.
            if (storeDelegate.isMapEnabled) {
                val regionMarksDelegate = storeDelegate.regionMarksDelegate
                val isRegionChanged = storeDelegate.isRegionChanged()
                val isInitialLoad = storeDelegate.isInitialLoad
                val localRegion = storeDelegate.regionSourceDelegate.currentRegion
                regionMarksDelegate.getDelegateScope().launch {
                    regionMarksDelegate.LoadRegionMarksCoroutine(localRegion, isRegionChanged, isInitialLoad)
                }
            }
            // A basket-aware store screen also gets a footer state whose click goes to
            // onBasketStoreClick.
            if (storeDelegate.isBasketShownTrigger) {
                storeDelegate.subscribeBasketState.value = BaseSelectMapFooterItem.State(
                    storeDelegate::onBasketStoreClick
                )
            }
        }

        courierDelegate?.setupNextButton()

        // When the mode delegate says the map is visible, region changes are skipped; without a
        // mode delegate they are not.
        regionSourceDelegate.skipRegionChange = modeDelegate?.isMapVisible ?: false

        // Falls back to a transparent toolbar with only a back action, which pops the navigator.
        val toolbar = modeDelegate?.toolbarState
            ?: DmToolbar.asJustBackTransparent(nav::pop)

        // In basket mode a ToolbarSyncJob owns the toolbar flow for the view model's lifetime;
        // otherwise the toolbar is set once.
        if (storeDelegate?.isBasketShownTrigger == true) {
            viewModelScope.launch { ToolbarSyncJob(this@SelectDeliveryMapViewModel, toolbar).syncToolbar() }
        } else {
            toolbarState.value = toolbar
        }

        // Every mode change, including the first non-null one from start, is handed to
        // StateCollector for as long as the view model lives.
        viewModelScope.launch { mode2State.collect(StateCollector(this@SelectDeliveryMapViewModel)) }

        // With no device location, the stores provider is given the current region's location
        // instead, if the region converts to one.
        if (!locationManager.isLocationAvailable()) {
            regionSourceDelegate.currentRegion.toLocation()?.let { location ->
                storeDelegate?.storesProvider?.location = location
            }
        }
    }

    /**
     * Stores the old mode, publishes the new one, then moves the switcher selection. Example: with
     * mode2 = COURIER, setMode(COURIER) selects FIRST and setMode(STORE) selects SECOND.
     */
    fun setMode(newMode: DeliveryMode) {
        modeState.value?.let { lastMode2State = it }

        modeState.value = newMode

        val segment = if (newMode == mode2) {
            SegmentedControlItem.Segment.FIRST
        } else {
            SegmentedControlItem.Segment.SECOND
        }

        switcherState.update { it?.copy(selectedSegment = segment) }
    }

    /**
     * Shows or hides the footer and passes the same flag to the active mode. In store mode it sets
     * the store info visibility, and in courier mode it sets isMapReadyFlow; with no mode set only
     * the footer changes.
     */
    fun updateFooterVisibility(isVisible: Boolean) {
        footerVisibleState.value = isVisible
        when (mode2State.value) {
            DeliveryMode.STORE -> {
                storeDelegate?.let { storeDelegate ->
                    if (storeDelegate.isBasketShownTrigger && storeDelegate.storesFiltersDelegate.loadingFlow.value) {
                        storeDelegate.storeInfoVisibleState.update {
                            it
                        }
                    } else {
                        storeDelegate.storeInfoVisibleState.update {
                            isVisible
                        }
                    }
                }
            }
            DeliveryMode.COURIER -> {
                courierDelegate?.isMapReadyFlow?.update { _ ->
                    isVisible
                }
            }
            else -> {
            }
        }
    }

    /**
     * Despite the name, this sets the switcher's elevation, either OFFSET_PX or 0.
     */
    fun setBottomPadding(showPadding: Boolean) {
        switcherState.update {
            it?.copy(
                elevationPx = if (showPadding) OFFSET_PX.toFloat() else 0f
            )
        }
    }

    override fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateReason,
        finished: Boolean
    ) {
        // A finished move or one the user didn't make with gestures reveals the footer after 250
        // ms of quiet, but only when no camera request is pending on the store side. Gesture moves
        // that are still going hide it at once and cancel any pending reveal.
        if ((finished || cameraUpdateReason != CameraUpdateReason.GESTURES) &&
            storeDelegate?.cameraRequestStateFlow?.value == null
        ) {
            cameraJob?.cancel()
            // Show the footer again once the camera has been still for a moment
            cameraJob = viewModelScope.launch {
                delay(250L)
                updateFooterVisibility(true)
            }
        } else {
            cameraJob?.cancel()
            updateFooterVisibility(false)
        }
        storeDelegate?.let { storeDelegate ->
            if (cameraUpdateReason == CameraUpdateReason.GESTURES) {
                if (storeDelegate.requestState.value !is RequestState.Progress) {
                    storeDelegate.resetSelectedStore(true)
                    storeDelegate.needsCameraUpdate = false
                }
            }

            storeDelegate.onZoomChanged(cameraPosition.zoom)
        }

        when (mode2State.value) {
            // Only courier mode reacts to camera moves beyond the footer and zoom handling above.
            DeliveryMode.COURIER -> {
                courierDelegate?.let { courierDelegate ->
                    courierDelegate.lastCameraPosition = CourierAddressViewModel.LastCameraPosition(
                        cameraPosition.target.latitude,
                        cameraPosition.target.longitude,
                        cameraPosition.zoom
                    )

                    // A camera move started by the app while a position is pending is ignored
                    // here, so it does not trigger an address lookup. The pending flag clears only
                    // when that move finishes.
                    if (cameraUpdateReason == CameraUpdateReason.APPLICATION && courierDelegate.isPositionPending) {
                        if (finished) {
                            courierDelegate.isPositionPending = false
                        }
                        return
                    }

                    courierDelegate.errorFlow.value = CourierAddressViewModel.CourierErrorState(null, null)

                    // Any other move switches courier search into MAP mode, refreshing the empty
                    // state and hint only on the actual switch.
                    if (courierDelegate.modeLiveData.value != CourierAddressViewModel.SearchMode.MAP) {
                        courierDelegate.modeLiveData.value = CourierAddressViewModel.SearchMode.MAP
                        courierDelegate.updateEmptyState()
                        courierDelegate.updateHintVisibility()
                    }

                    if (finished) {
                        // At zoom 15 or more, a finished move starts an address lookup for the
                        // camera target after a 1000 ms debounce. Disposing the previous request
                        // first means only the last stop of a series of moves is resolved.
                        if (cameraPosition.zoom >= 15f) {
                            val latitude = cameraPosition.target.latitude
                            val longitude = cameraPosition.target.longitude
                            courierDelegate.addressDisposable?.dispose()
                            val timer = Single.timer(1000L, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                            val debounced = timer.doOnSuccess(
                                SearchDebounceConsumer(courierDelegate)
                            ).observeOn(Schedulers.io())
                            val addressRequest = debounced.flatMap(
                                CoordinateMapper(courierDelegate, latitude, longitude)
                            ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                            courierDelegate.addressDisposable = addressRequest
                                .handleSingle(courierDelegate.generalExceptionHandlerDelegate)
                                .subscribeBy(
                                    onError = ErrorHandler(courierDelegate),
                                    onSuccess = AddressListHandler(courierDelegate)
                                )
                        } else {
                            // Below zoom 15 there is no address lookup. A 1000 ms timer feeds
                            // DispatchFunction instead, and the initial address is cleared at
                            // once.
                            courierDelegate.addressDisposable?.dispose()
                            courierDelegate.addressDisposable = Single.timer(1000L, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = ErrorHandler(courierDelegate),
                                    onSuccess = { DispatchFunction(courierDelegate, 0)(it) }
                                )

                            courierDelegate.applyInitialAddress(null)
                        }
                    } else if (cameraUpdateReason != CameraUpdateReason.APPLICATION &&
                        courierDelegate.pinStateFlow.value != CourierAddressViewModel.MapPinState.DRAG
                    ) {
                        // On the first frame of a drag, any pending lookup is cancelled and the
                        // pin enters DRAG. Later drag frames skip this because the pin is already
                        // in DRAG.
                        courierDelegate.addressDisposable?.dispose()
                        courierDelegate.pinStateFlow.value = CourierAddressViewModel.MapPinState.DRAG
                        courierDelegate.isPinPlaced = true
                        courierDelegate.applyInitialAddress(null)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the key that start observes, so the data mediator drops it when the screen goes
        // away.
        exchanger.removeKey("REQUIRED_ADDRESS_UNAVAILABLE_ADDRESS")
    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)

        (exchanger.consumeValue<BuyNowData>("BUY_NOW_DATA_KEY"))?.let { buyNowData ->
            storeDelegate?.setBuyNowData(buyNowData)
            courierDelegate?.onBuyNowDataReceived(buyNowData)
        }

        // The initially selected mode; when the argument is absent it stays null and no mode is
        // set here.
        val deliveryMode = BundleCompat.getSerializable(arguments, "SELECT_DELIVERY_MODE", DeliverySelectionMode::class.java)?.let {
            when (it) {
                DeliverySelectionMode.STORE -> DeliveryMode.STORE
                DeliverySelectionMode.COURIER -> DeliveryMode.COURIER
            }
        }

        // Decides the segment order, not the selection; with no argument, store comes first.
        val deliveryMode2 = BundleCompat.getSerializable(arguments, "FIRST_DELIVERY_MODE", DeliverySelectionMode::class.java)?.let {
            when (it) {
                DeliverySelectionMode.STORE -> DeliveryMode.STORE
                DeliverySelectionMode.COURIER -> DeliveryMode.COURIER
            }
        } ?: DeliveryMode.STORE

        mode2 = deliveryMode2

        // Courier comes first, so the segment titles are swapped
        if (deliveryMode2 == DeliveryMode.COURIER) {
            switcherState.update {
                it?.copy(
                    firstSegmentTitle = resManager.getString(courierTitleRes),
                    secondSegmentTitle = resManager.getString(storeTitleRes),
                    onSelectAction = SegmentToModeFunction(this)
                )
            }
        }

        // The argument's mode is applied only on the first start; later calls keep whatever mode
        // is current.
        deliveryMode?.takeIf { !mode2AppliedState }?.let { mode2 ->
            setMode(mode2)
        }
        mode2AppliedState = true

        // The unavailable-address sheet's "choose another address" only closes that sheet, back onto
        // this map; nothing more is done with its value.
        exchanger.observeKey("REQUIRED_ADDRESS_UNAVAILABLE_ADDRESS", Observer<Boolean> { })

        // The same build and flag condition as the switcher style. The mode delegate reports
        // unavailable courier delivery through onCourierDeliveryNotAvailable only when the
        // switcher is usable.
        if (!buildConfigProvider.isByBuild() || deliveryByFeature.value) {
            modeDelegate?.let { delegate ->
                delegate.setMapMode(::onCourierDeliveryNotAvailable)
            }
        }

        // The mode delegate starts last, after the mode, the switcher order and the map mode have
        // been set.
        modeDelegate?.start()
    }

    private fun onCourierDeliveryNotAvailable(message: String) {
        switcherState.update {
            // The switcher is disabled for good. The message goes under the courier segment: the
            // second one when store is first, the first one when courier is first.
            it?.copy(unselectedSegmentStyle = SegmentedControlItem.SegmentStyle.DISABLED).let { state ->
                if (mode2 == DeliveryMode.STORE) {
                    state?.copy(secondSegmentSubtitle = message)
                } else {
                    state?.copy(firstSegmentSubtitle = message)
                }
            }
        }

        // If courier was selected when it became unavailable, the screen falls back to store.
        if (mode2State.value == DeliveryMode.COURIER) {
            setMode(DeliveryMode.STORE)
        }
    }

    companion object {
        /**
         * Twelve density-independent pixels turned into pixels once, used as the switcher
         * elevation in setBottomPadding.
         */
        val OFFSET_PX = 12f.dp.toPx()
    }
}
