/*
 * Drives a map screen where the user picks how an order is delivered: from a store on the map, or
 * to a courier address, with a mode switcher between the two. The view model exposes flows and
 * delegates. onViewCreated builds a StoreSelectDeliveryController and/or a CourierAddressSheet,
 * depending on which delegates are non-null, and wires each flow to views through
 * repeatOnLifecycle(STARTED) or the controllers' collect helpers. onStart and onStop pair the map
 * lifecycle, camera and sheet callbacks and shadow elevations. onDestroyView detaches listeners,
 * saves the store camera and drops both controllers and mapView. Back presses go through
 * tryCollapseSheets, which closes sheets before the fragment is left.
 */
package ru.melvilor.dmbonus.basemaps.container

import androidx.core.os.BundleCompat

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.facebook.shimmer.Shimmer
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.container.delegate.BindStateListenerImpl
import ru.melvilor.dmbonus.basemaps.container.delegate.DeliveryModeState
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressSheet
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel
import ru.melvilor.dmbonus.basemaps.courier.HideKeyboardOnScrollListener
import ru.melvilor.dmbonus.basemaps.databinding.FragmentBaseSelectDeliveryBinding
import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor
import ru.melvilor.dmbonus.basemaps.courier.AdditionalFieldsVisibilityObserver
import ru.melvilor.dmbonus.basemaps.courier.AlphaToggleAction
import ru.melvilor.dmbonus.basemaps.courier.CourierMoveObserver
import ru.melvilor.dmbonus.basemaps.courier.DmMapStateBinder
import ru.melvilor.dmbonus.basemaps.courier.MapStateRenderer
import ru.melvilor.dmbonus.basemaps.courier.PeekHeightUpdater
import ru.melvilor.dmbonus.basemaps.courier.PolygonsConsumer
import ru.melvilor.dmbonus.basemaps.courier.ProgressErrorStateObserver
import ru.melvilor.dmbonus.basemaps.courier.RecyclerVisibilityObserver
import ru.melvilor.dmbonus.basemaps.courier.SearchStateObserver
import ru.melvilor.dmbonus.basemaps.courier.SearchStateRenderer
import ru.melvilor.dmbonus.basemaps.courier.SecondaryProgressErrorObserver
import ru.melvilor.dmbonus.basemaps.store.FooterBindAction
import ru.melvilor.dmbonus.basemaps.store.HeaderBinder
import ru.melvilor.dmbonus.basemaps.store.ScrollToTopObserver
import ru.melvilor.dmbonus.basemaps.store.StoreRecyclerScrollListener
import ru.melvilor.dmbonus.basemaps.store.StoreSelectDeliveryController
import ru.melvilor.dmbonus.basepresentation.MultipleBottomSheetBehavior
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus
import ru.melvilor.dmbonus.ext.FocusOnImeActionListener
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ext.showErrorPermissionToast
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.BackPressUtils
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.flow.Flow

/**
 * Implements DmMapView.UserLocationRequestListener so that the map's location request reaches
 * onRequestUserLocationClicked; the listener is set in onViewCreated and removed in onDestroyView.
 */
class SelectDeliveryFragment : HiltBaseFragment(), DmMapView.UserLocationRequestListener, ViewMarker {

    companion object {
        /**
         * 84dp converted to pixels once, when the companion is initialized; the store list peek
         * height further down computes its own values instead of reading this field.
         */
        @JvmField
        val defaultPeekHeight = DimensionUtils.dpToPx(84.dp)

        /**
         * Shows the region selector only when a location has been chosen and selection is enabled.
         * Both flows trigger this, so a change in either recomputes from the current values of
         * both; for example, a set location with enabled false gives GONE.
         */
        @JvmStatic
        fun SelectDeliveryFragment.updateSelectRegionVisibility() {
            binding.selectDeliveryRegion.visibility = if (
                viewModel.regionSelectorDelegate.locationFlow.value != null &&
                viewModel.regionSelectorDelegate.enabled.value
            ) View.VISIBLE else View.GONE
        }

        /**
         * Fades the mode switcher in or out over 300ms. It does nothing when the view model has
         * courier filters; in that case onViewCreated keeps the switcher GONE and never collects
         * footer visibility.
         */
        @JvmStatic
        fun SelectDeliveryFragment.animateModeSwitcher(isVisible: Boolean) {
            if (viewModel.hasCourierFilters) return
            val switcher = binding.selectDeliveryModeSwitcher
            if (isVisible) {
                // Animates only when not already fully opaque, so repeated true values do not
                // restart the fade; visibility is set at the start so the fade-in is drawn.
                if (switcher.alpha < 1f) {
                    switcher.animate()?.alpha(1f)?.setDuration(300L)
                        ?.withStartAction { switcher.visibility = View.VISIBLE }
                        ?.start()
                }
            } else {
                // Hiding is skipped only when a store delegate exists, it is in basket mode and
                // its filters are loading; in every other case the switcher fades out and becomes
                // GONE once the fade ends.
                val presenter = viewModel.storeDelegate
                if (presenter == null || !presenter.isBasketMode() || !presenter.storesFiltersDelegate.loadingFlow.value) {
                    switcher.animate()?.alpha(0f)?.setDuration(300L)
                        ?.withEndAction { switcher.visibility = View.GONE }
                        ?.start()
                }
            }
        }
    }

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketSelectDelivery

    override val defaultBackgroundColor: Int? get() = R.color.base_light4
    override val layoutRes: Int? get() = R.layout.fragment_base_select_delivery
    /**
     * Obtained through viewModels(), so it belongs to the fragment and outlives each view created
     * for it.
     */
    override val viewModel: SelectDeliveryMapViewModel by viewModels()
    val binding: FragmentBaseSelectDeliveryBinding by viewBinding(FragmentBaseSelectDeliveryBinding::bind)

    /**
     * Both controllers exist only between onViewCreated and onDestroyView, and each stays null
     * when its delegate on the view model is null.
     */
    var storeController: StoreSelectDeliveryController? = null
    var courierController: CourierAddressSheet? = null

    /**
     * Holds the delivery detail and mode for screen measurement. It is read in onCreate before
     * anything here assigns it, so it must be set by then; otherwise the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenMeasurer: DeliveryModeState

    /**
     * Lazy because resources are available only once the fragment is attached; the value is the
     * platform's medium animation time in milliseconds.
     */
    val animationDuration by lazy { resources.getInteger(android.R.integer.config_mediumAnimTime).toLong() }
    /**
     * Enabled in onStart and disabled in onStop, so back presses are intercepted only while the
     * fragment is started.
     */
    val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // если не удалось свернуть шиты, то выходим из фрагмента
                if (!tryCollapseSheets()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // On S+ the map fades to transparent while leaving; onStart sets its alpha
                        // back to 1 if the fragment is shown again.
                        mapView?.animate()?.alpha(0f)?.setDuration(animationDuration)?.start()
                    }
                    // The callback removes itself before forwarding; otherwise the activity's back
                    // dispatch would reach this still-enabled callback again instead of leaving.
                    remove()
                    activity?.onBackPressed()
                }
            }
        }

    /**
     * Returns true when the press closed something and false when the fragment may be left. Store
     * sheets are checked first, then the courier search mode. Example: filter sheet and list sheet
     * both expanded, description closed. The first press collapses both and returns true. The
     * second press finds the filter collapsed, store info hidden, list collapsed and description
     * closed, so it falls through to the courier check and, with no courier sheet, returns false.
     */
    fun tryCollapseSheets(): Boolean {
        val controller = storeController
        if (controller != null) {
            val presenter = controller.viewModel
            val filterSheet = controller.filterSheetBehavior
            // Collapsing the filter sheet counts as handled. An expanded description or list sheet
            // is closed in the same press.
            if (filterSheet != null && filterSheet.state != BottomSheetBehavior.STATE_COLLAPSED) {
                presenter.storesFiltersDelegate.hideFiltersLoading()
                controller.filterSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                // было развернуто описание
                if (controller.isDescriptionExpanded()) {
                    controller.setDescriptionExpanded(false, true)
                    return true
                }
                val sheet = controller.sheetBehavior
                if (sheet != null && sheet.state != BottomSheetBehavior.STATE_COLLAPSED) {
                    // Stores the collapsed state on the view model because onViewCreated restores
                    // the filter and list sheets from storeInfoPageSize; without this a recreated
                    // view would reopen the sheet.
                    presenter.storeInfoPageSize = BottomSheetBehavior.STATE_COLLAPSED
                    controller.sheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    return true
                }
                return true
            } else {
                val storeInfoSheet = controller.storeInfoSheetBehavior
                // A visible store info sheet is hidden by the view model outside basket mode; in
                // basket mode this branch closes nothing and control goes on to the courier check.
                if (storeInfoSheet != null && storeInfoSheet.state != BottomSheetBehavior.STATE_HIDDEN) {
                    if (!presenter.isBasketMode()) {
                        presenter.hideStoreInfo()
                        return true
                    }
                } else {
                    val sheet = controller.sheetBehavior
                    if (sheet != null && sheet.state != BottomSheetBehavior.STATE_COLLAPSED) {
                        // Same bookkeeping as in the filter branch, so a recreated view restores
                        // the list collapsed.
                        presenter.storeInfoPageSize = BottomSheetBehavior.STATE_COLLAPSED
                        controller.sheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        return true
                    }
                    // было развернуто описание
                    if (controller.isDescriptionExpanded()) {
                        controller.setDescriptionExpanded(false, true)
                        return true
                    }
                    // Reached when nothing in the store UI needed closing. The map's shadows are
                    // turned off on S+ before leaving.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        mapView?.setVisibilityMapUserLocationElevation(false)
                    }
                }
            }
        }
        // Any courier search mode other than MAP counts as an open layer. The mode is set back to
        // MAP, the empty state and hint are recomputed for it, and the search field loses focus.
        val courierPresenter = courierController
        if (courierPresenter != null) {
            var modeChanged = false
            val courierViewModel = courierPresenter.viewModel
            val searchMode = courierViewModel.modeLiveData
            if (searchMode.value != CourierAddressViewModel.SearchMode.MAP) {
                searchMode.value = CourierAddressViewModel.SearchMode.MAP
                courierViewModel.updateEmptyState()
                courierViewModel.updateHintVisibility()
                modeChanged = true
            }
            if (modeChanged) {
                courierPresenter.courierSearchField.removeFocus()
                return true
            }
        }
        // false makes backPressedCallback remove itself and leave the screen.
        return false
    }

    /**
     * Starts screen measurement only when the view model has a store title. The mode comes from
     * the SELECT_DELIVERY_MODE argument and defaults to STORE when the arguments or the key are
     * missing; the mode collector in onViewCreated later overwrites it on each mode switch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val measurer = screenMeasurer
        val traceName = viewModel.storeTitle
        // Assigned even when null, because onViewCreated tests deliveryDetail for null both to
        // report courier load status and to decide whether the store controller gets a bind
        // listener.
        measurer.deliveryDetail = traceName
        if (traceName != null) {
            measurer.deliveryMode = arguments?.let {
                BundleCompat.getSerializable(it, "SELECT_DELIVERY_MODE", DeliverySelectionMode::class.java)
            } ?: DeliverySelectionMode.STORE
            startMeasurement(traceName)
        }
    }

    /**
     * Releases what references the destroyed views. The courier sheet loses its click listener,
     * behavior and adapter, and its observer is unregistered, pairing the register call in
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        courierController?.let { sheet ->
            sheet.userLocationIcon.setOnClickListener(null)
            sheet.bottomSheetBehavior = null
            sheet.adapter = null
            ObserverRegistry.unregister(sheet.observer)
        }
        storeController?.let { controller ->
            val presenter = controller.viewModel
            // The camera position is read before mapView is cleared. It is stored as a saved
            // position so the next view starts from the same position.
            val cameraPosition = controller.shopMapView.cameraPosition
            presenter.mapState.value = presenter.mapState.value.copy(
                cameraPositionState = DmMap.CameraPositionState.SavedPosition(cameraPosition),
            )
            // The store controller's button listener and all three sheet behaviors are cleared;
            // onViewCreated fetches fresh behaviors from the new layout.
            controller.userLocationButton.setOnClickListener(null)
            controller.sheetBehavior = null
            controller.filterSheetBehavior = null
            controller.storeInfoSheetBehavior = null
        }
        // Dropping both controllers lets the next onViewCreated build fresh ones against the new
        // binding.
        courierController = null
        storeController = null
        // Pairs setUserLocationRequestListener in onViewCreated; clearing mapView afterwards makes
        // later safe calls on it no-ops.
        mapView?.removeUserLocationRequestListener()
        mapView = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Handles only request code 777, the code used by onRequestUserLocationClicked. The
        // delegate also learns whether the map was waiting for a location, which is false once
        // mapView is null.
        if (requestCode == 777) {
            viewModel.userLocationDelegate.onPermissionResult(
                grantResults,
                mapView?.waitUserLocation == true
            )
        }
    }

    /**
     * Reports analytics for the tap, then asks the delegate for the location, passing a lambda
     * that requests fine location permission; the delegate decides whether to run it.
     */
    override fun onRequestUserLocationClicked() {
        val requestLocationPermissions = {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 777)
        }
        with(viewModel) {
            val mode = mode2State.value
            val locationChecker = mapsAnalyticsInteractor.locationManager
            // Analytics is sent only when the current mode is known, since the analytics screen is
            // derived from it.
            if (mode != null) {
                val screen = MapInteractor.getAnalyticsScreen(mode)
                // Permission is checked before the location setting, so with both missing the
                // reason is "no location permission", and with permission granted but location off
                // it is "location disabled".
                val reason = if (!locationChecker.hasLocationPermission()) "no location permission"
                else if (!locationChecker.isLocationEnabled()) "location disabled"
                else ""
                mapsAnalyticsInteractor.mapAnalytics.reportMapFilter(screen, reason)
            }
            userLocationDelegate.requestLocation(requestLocationPermissions)
        }
    }

    /** The map's load status for screen measurement, as StatusSetter records it on the view model. */
    fun getScreenMeasureStatus(): LoadStatus = viewModel.loadStatus

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside the view's
     * lifetime; each use goes through a safe call.
     */
    var mapView: DmMapView? = null
    /**
     * Kept on the fragment rather than the view, so it stays true across view recreation and the
     * first-creation work in onViewCreated runs once per fragment instance.
     */
    var initialized = false

    override fun onStart() {
        super.onStart()
        applyNavigationBarColor(null, true)
        viewModel.regionSourceDelegate.run {
            // When the region delegate is initialized, the stored region is compared by iso with
            // the repository's current one and applied only if they differ; the container's region
            // is refreshed in both cases.
            if (isInitialized) {
                val loadedRegion = regionsRepository.getCurrentRegion()
                if (currentRegion.iso != loadedRegion.iso) {
                    applyRegion(loadedRegion)
                }
                container?.refreshRegion()
            }
        }
        // Map start and the camera listener are paired with the stop and remove calls in onStop,
        // so the view model receives camera events only while started.
        mapView?.onStart()
        mapView?.addCameraListener(viewModel)
        backPressedCallback.isEnabled = true
        storeController?.let { controller ->
            val presenter = controller.viewModel
            // On S+ these elevations are zeroed and then restored after animationDuration: filter
            // row 28dp, list 12dp, location button 4dp. The map refresh is delayed by the same amount.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                controller.filterContainer.elevation = 0f
                controller.bottomSheetContent.elevation = 0f
                controller.userLocationButton.elevation = 0f
                controller.filterRecycler.postDelayed(
                    { presenter.updatePlaceMarks() },
                    controller.animationDuration
                )
                controller.filterContainer.postDelayed(
                    { controller.filterContainer.elevation = DimensionUtils.dpToPx(28.dp).toFloat() },
                    controller.animationDuration
                )
                controller.bottomSheetContent.postDelayed(
                    ru.melvilor.dmbonus.basemaps.store.ElevationRunnable(controller),
                    controller.animationDuration
                )
                controller.userLocationButton.postDelayed(
                    ru.melvilor.dmbonus.basemaps.store.Elevation4Runnable(controller),
                    controller.animationDuration
                )
            }
        }
        // The courier sheet callback is added here and removed in onStop, so each start adds it
        // once.
        courierController?.let { sheet ->
            sheet.bottomSheetBehavior?.addBottomSheetCallback(sheet.sheetCallback)
            // Like the store side, the courier scroll view and location icon lose their shadows on
            // S+ and get them back after the sheet's animationDuration through the two runnables.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                sheet.scrollView.elevation = 0f
                sheet.userLocationIcon.elevation = 0f
                sheet.scrollView.postDelayed(
                    ru.melvilor.dmbonus.basemaps.courier.ShadowElevation12Runnable(sheet),
                    sheet.animationDuration
                )
                sheet.userLocationIcon.postDelayed(
                    ru.melvilor.dmbonus.basemaps.courier.ShadowElevation4Runnable(sheet),
                    sheet.animationDuration
                )
            }
        }
        // Bottom padding is reset both when starting and when stopping.
        viewModel.setBottomPadding(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Restores the alpha that the back callback faded to 0 on S+, hides the user-location
            // shadow and lets ElevationRunnable bring it back after animationDuration.
            mapView?.alpha = 1f
            mapView?.setVisibilityMapUserLocationElevation(false)
            mapView?.postDelayed(ElevationRunnable(this), animationDuration)
        }
        // The switcher is faded in after the same delay as the restored elevations.
        binding.selectDeliveryModeSwitcher.postDelayed({ animateModeSwitcher(true) }, animationDuration)
    }

    /**
     * Mirrors onStart. The back callback is disabled so presses reach other handlers while
     * stopped, and the keyboard is hidden.
     */
    override fun onStop() {
        super.onStop()
        applyNavigationBarColor(null, false)
        viewModel.onStop()
        mapView?.onStop()
        mapView?.removeCameraListener(viewModel)
        hideKeyboard()
        backPressedCallback.isEnabled = false
        // Store shadows are zeroed on S+; onStart restores them after a delay.
        storeController?.let { controller ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                controller.filterContainer.elevation = 0f
                controller.bottomSheetContent.elevation = 0f
                controller.userLocationButton.elevation = 0f
            }
        }
        courierController?.let { sheet ->
            sheet.bottomSheetBehavior?.removeBottomSheetCallback(sheet.sheetCallback)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                sheet.scrollView.elevation = 0f
                sheet.userLocationIcon.elevation = 0f
            }
        }
        viewModel.setBottomPadding(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mapView?.setVisibilityMapUserLocationElevation(false)
        }
    }

    /**
     * Sets up, in order: measurement status, the view model start, map configuration and insets,
     * the shared collectors, the store and courier controllers with their bindings, and finally
     * the mode collectors.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the courier path measurement reports LOADING and READY at once; on the store path
        // status is reported through BindStateListenerImpl instead.
        if (screenMeasurer.deliveryDetail != null &&
            screenMeasurer.deliveryMode == DeliverySelectionMode.COURIER
        ) {
            trackStatus(view, LoadStatus.LOADING)
            trackStatus(view, LoadStatus.READY)
        }
        // The view model is started only when arguments exist, and it receives the saved state for
        // restoring.
        arguments?.let { args ->
            viewModel.start(
                args,
                savedInstanceState
            )
        }

        BackPressUtils.register(this, backPressedCallback)

        // The map shows regions, hints and the user-location layer but not segments. Its own
        // location request view is turned off because each controller adds its own button through
        // addCustomRequestUserLocationView.
        val map = binding.selectDeliveryMap
        map.setSegmentsEnabled(false)
        map.setHintsEnabled(true)
        map.setRegionsEnabled(true)
        map.setRequestUserLocationViewEnabled(false)
        map.showUserLocationLayer()
        map.setUserLocationRequestListener(this)
        mapView = map

        // The container is pushed down by the safe top inset, while the update-stores view gets
        // the same amount as a negative margin; with a 24px inset these are +24 and -24.
        val topInset = getSafeTopInset(view)
        setTopMargin(topInset, binding.selectDeliveryWithoutMapContainerInset)
        setTopMargin(-topInset, binding.layoutSelectDeliveryStoreList.selectDeliveryUpdateStores)
        val bottomInset = getNavigationBarBottomInset(view)
        // Only the bottom padding changes, to the navigation bar inset; the other three paddings
        // are kept.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)

        // Every collector below uses repeatOnLifecycle with this state, so collection stops when
        // the view drops below STARTED and is restarted from scratch on the next start.
        val state = Lifecycle.State.STARTED
        // With courier filters the switcher stays hidden and footer visibility is never collected.
        if (viewModel.hasCourierFilters) {
            binding.selectDeliveryModeSwitcher.visibility = View.GONE
        } else {
            val switcherVisibility = viewModel.footerVisible
            val switcherOwner = viewLifecycleOwner
            switcherOwner.lifecycleScope.launch {
                switcherOwner.repeatOnLifecycle(state) {
                    switcherVisibility.collect { animateModeSwitcher(it) }
                }
            }
        }

        val selectedRegion = viewModel.regionSelectorDelegate.locationFlow
        val regionOwner = viewLifecycleOwner
        regionOwner.lifecycleScope.launch {
            regionOwner.repeatOnLifecycle(state) {
                selectedRegion.collect { updateSelectRegionVisibility() }
            }
        }

        val regionSelectionEnabled = viewModel.regionSelectorDelegate.enabled
        val regionEnabledOwner = viewLifecycleOwner
        regionEnabledOwner.lifecycleScope.launch {
            regionEnabledOwner.repeatOnLifecycle(state) {
                regionSelectionEnabled.collect { updateSelectRegionVisibility() }
            }
        }

        val userLocationEvents = viewModel.userLocationDelegate.locationFlow
        val userLocationOwner = viewLifecycleOwner
        userLocationOwner.lifecycleScope.launch {
            userLocationOwner.repeatOnLifecycle(state) {
                // Each emitted location moves the map camera there, as long as the map exists.
                userLocationEvents.collect { mapView?.moveToUserLocation(it) }
            }
        }

        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarStateRepeatOnLifecycle(toolbarOwner, state, viewModel.toolbar, this@SelectDeliveryFragment)
        }

        val switcherState = viewModel.switcher
        val switcherStateOwner = viewLifecycleOwner
        switcherStateOwner.lifecycleScope.launch {
            switcherStateOwner.repeatOnLifecycle(state) {
                // Null switcher states are skipped, leaving the last bound state on screen.
                switcherState.collect { it?.let(binding.selectDeliveryModeSwitcher::bindState) }
            }
        }

        // The location delegate's setup and the permission toast run only for the first view of
        // this fragment instance.
        if (!initialized) {
            val userLocationDelegate = viewModel.userLocationDelegate
            userLocationDelegate.onCreate()
            if (!userLocationDelegate.locationManager.hasLocationPermission()) {
                showErrorPermissionToast()
            }
        }
        initialized = true

        val storeBinding = binding
        val storeMap = mapView
        val storePresenter = viewModel.storeDelegate
        // The store controller is built only when both the map and the store delegate exist. The
        // bind listener that reports measurement exists only when onCreate set a delivery detail.
        storeController = if (storeMap != null && storePresenter != null) {
            val deliveryViewModel = viewModel
            val measurer = screenMeasurer
            val getScreenMeasureStatus = { getScreenMeasureStatus() }
            val bindStateListener = if (measurer.deliveryDetail == null) {
                null
            } else {
                BindStateListenerImpl(measurer, this, getScreenMeasureStatus)
            }
            StoreSelectDeliveryController(storeBinding, this, storeMap, storePresenter, deliveryViewModel, bindStateListener)
        } else {
            null
        }

        val courierBinding = binding
        val courierMap = mapView
        val courierPresenter = viewModel.courierDelegate
        // The courier sheet follows the same rule with the courier delegate.
        courierController = if (courierMap != null && courierPresenter != null) {
            CourierAddressSheet(courierBinding, this, courierMap, courierPresenter)
        } else {
            null
        }

        storeController?.let { controller ->
            val controllerMap = controller.shopMapView
            val rootBinding = controller.baseBinding
            val storeListBinding = controller.storeListBinding
            val fragment = controller.fragment
            val presenter = controller.viewModel
            val mapStateFlow = presenter.mapStateFlow
            val regionsDelegate = presenter.regionMarksDelegate
            val filtersDelegate = presenter.storesFiltersDelegate
            // Map state and the list's request state are collected through the controller's
            // helper.
            controller.collectFlow(mapStateFlow) { controller.bindMapState(it) }
            controller.collectFlow(presenter.requestState) { storeListBinding.selectDeliveryError.bindState(it) }

            // bind the filter sheet's header and its filters
            val isBasket = presenter.isBasketMode()
            val headerBinding = controller.filtersBinding
            val header = controller.filterBottomSheet
            // In basket mode the header gets 20dp elevation and uses the 24 background variant.
            if (isBasket) {
                header.elevation = DimensionUtils.dpToPx(20.dp).toFloat()
            }
            header.setBackgroundResource(
                if (isBasket) ru.melvilor.dmbonus.ui.R.drawable.background_bottom_sheet_header_24
                else ru.melvilor.dmbonus.ui.R.drawable.background_bottom_sheet_header
            )
            val headerAdapter = RecyclerAdapter()
            val headerFilters = headerBinding.selectDeliveryFullFilter
            // Filters in the full filter header are laid out in rows by FlexboxLayoutManager.
            headerFilters.layoutManager = FlexboxLayoutManager(fragment.context, FlexDirection.ROW)
            headerFilters.adapter = headerAdapter
            headerFilters.disableChangeAnimations()
            // The filter sheet's behavior is read from its CoordinatorLayout params. A behavior of
            // another type gives null, and the calls on it below do nothing. Its state is restored
            // from storeInfoPageSize, which the list sheet shares.
            val filterParams = controller.filterBottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            val filterBehavior = filterParams.behavior as? MultipleBottomSheetBehavior<*>
            controller.filterSheetBehavior = filterBehavior
            filterBehavior?.addBottomSheetCallback(controller.filterSheetCallback)
            controller.filterSheetBehavior?.setState(presenter.storeInfoPageSize)

            // quickFilters feeds two lists, the quick filter row and the tag list.
            val filterList = filtersDelegate.filters
            val quickFilters = filtersDelegate.quickFilters
            controller.collectFlow(filterList) { headerAdapter.bindState(it) }
            controller.collectFlow(filtersDelegate.headerTitle) { HeaderBinder(controller).invoke(it) }
            controller.collectFlow(filtersDelegate.loadingFlow) { controller.setCancelMode(it) }
            controller.collectFlow(filtersDelegate.buttons) { controller.bindButtons(it, isBasket) }

            val quickFiltersRecycler = controller.filterRecycler
            // With filters disabled the container is hidden and no adapter is attached, so this
            // list never collects quickFilters.
            if (!presenter.isFilterEnabledState) {
                controller.filterContainer.visibility = View.GONE
            } else {
                quickFiltersRecycler.layoutManager =
                    LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
                val quickFiltersAdapter = RecyclerAdapter()
                quickFiltersRecycler.adapter = quickFiltersAdapter
                quickFiltersRecycler.disableChangeAnimations()
                // Data changes in the quick filter adapter are reported to ScrollToTopObserver.
                quickFiltersAdapter.registerAdapterDataObserver(ScrollToTopObserver(controller))
                controller.collectFlow(quickFilters) { quickFiltersAdapter.bindState(it) }
            }

            val tagsRecycler = controller.filterList
            // Nested scrolling is turned off for the tag list.
            tagsRecycler.isNestedScrollingEnabled = false
            if (!presenter.isFilterEnabledState) {
                tagsRecycler.visibility = View.GONE
            } else {
                tagsRecycler.layoutManager = LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
                val tagsAdapter = RecyclerAdapter()
                tagsRecycler.adapter = tagsAdapter
                tagsRecycler.disableChangeAnimations()
                controller.collectFlow(quickFilters) { tagsAdapter.bindState(it) }
            }

            val basketFooter = controller.bottomSheetFooter
            val basketContainer = controller.updateStoresContainer
            val storesSheet = controller.bottomSheet
            val isBasketMode = presenter.isBasketMode()
            // Peek height depends on the mode: 84dp in basket mode, otherwise 120dp. The list
            // sheet peeks 48dp more, for example 168dp outside basket mode. The map controls sit
            // 16dp above the plain peek: 136dp, or 100dp in basket mode. The list peek is set only
            // if the controller already holds a list behavior at this point.
            val peekHeightDp = if (isBasketMode) 84 else 120
            controller.sheetBehavior?.let { sheetBehavior ->
                val peekHeight = DimensionUtils.dpToPx(peekHeightDp.dp)
                sheetBehavior.setPeekHeight(DimensionUtils.dpToPx(48.dp) + peekHeight)
            }
            val mapControls = controller.userLocationContainer
            val listPeekHeight = DimensionUtils.dpToPx(peekHeightDp.dp)
            setBottomMargin(DimensionUtils.dpToPx(16.dp) + listPeekHeight, mapControls)
            // Basket mode replaces the stores sheet with the basket container and footer, driven
            // by isBasketVisibleState and subscribeBasketState.
            if (isBasketMode) {
                val mainWrapper = storeListBinding.baseSelectDeliveryStoreListMainWrapper
                setHeight(ViewDimension.MatchParent.value, mainWrapper)
                storesSheet.visibility = View.GONE
                basketContainer.visibility = View.VISIBLE
                basketFooter.visibility = View.VISIBLE
                controller.setDescriptionExpanded(false, false)
                controller.collectFlow(presenter.isBasketVisibleState) { controller.showStoreList(it, true) }
                controller.collectFlow(presenter.subscribeBasketState) { FooterBindAction(controller).invoke(it) }
            } else {
                val mapFilter = controller.listTopViews
                basketContainer.visibility = View.GONE
                storesSheet.visibility = View.VISIBLE
                basketFooter.visibility = View.GONE
                val storesRecycler = controller.storeList
                storesRecycler.layoutManager = LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)
                storesRecycler.disableChangeAnimations()
                val storesAdapter = RecyclerAdapter()
                // Infinite-scroll callbacks from the adapter go to the store view model.
                storesAdapter.setInfinityCallbacks(presenter)
                storesRecycler.adapter = storesAdapter
                // The list behavior is kept on the controller so that tryCollapseSheets and
                // onDestroyView can reach it, and its state is restored from storeInfoPageSize.
                val storesParams = storesSheet.layoutParams as CoordinatorLayout.LayoutParams
                val storesBehavior = storesParams.behavior as? MultipleBottomSheetBehavior<*>
                controller.sheetBehavior = storesBehavior
                storesBehavior?.addBottomSheetCallback(controller.sheetCallback)
                controller.sheetBehavior?.setState(presenter.storeInfoPageSize)
                // The list's top views show only when the list sheet starts expanded. Alpha is set
                // together with visibility to match.
                if (presenter.storeInfoPageSize == BottomSheetBehavior.STATE_EXPANDED) {
                    mapFilter.alpha = 1f
                    mapFilter.visibility = View.VISIBLE
                } else {
                    mapFilter.alpha = 0f
                    mapFilter.visibility = View.GONE
                }
                // stores is LiveData observed on the view lifecycle, unlike the flows collected
                // around it.
                presenter.stores.observe(fragment.viewLifecycleOwner) { storesAdapter.bindState(it) }
                storesRecycler.addOnScrollListener(StoreRecyclerScrollListener(controller))
            }

            val progress = rootBinding.selectDeliveryProgress
            // Delivery requests and region changes each drive their own progress view.
            controller.collectFlow(presenter.deliveryRequestStateFlow) { progress.bindState(it) }
            val changeRegionProgress = rootBinding.selectDeliveryChangeRegionProgress
            controller.collectFlow(regionsDelegate.requestStateFlow) { changeRegionProgress.bindState(it) }
            // The controller's location button becomes the map's request view, replacing the
            // built-in one disabled earlier.
            controllerMap.addCustomRequestUserLocationView(controller.userLocationButton)

            // bind StoreInfoSheet
            val storeInfoParams = controller.storeInfoSheet.layoutParams as CoordinatorLayout.LayoutParams
            val selectButton = storeListBinding.selectDeliveryStoreInfoSelect
            val cancelButton = storeListBinding.selectDeliveryStoreInfoCancel
            // Select and cancel get their initial states now; afterwards selectedStoreState
            // updates both.
            selectButton.bindState(presenter.selectButtonState)
            cancelButton.bindState(presenter.cancelButtonState)
            val storeInfoBehavior = storeInfoParams.behavior as? MultipleBottomSheetBehavior<*>
            controller.storeInfoSheetBehavior = storeInfoBehavior
            storeInfoBehavior?.addBottomSheetCallback(controller.storeInfoSheetCallback)
            // The store info sheet opens collapsed when its visible state is true and hidden
            // otherwise. The list sheet may be hidden only while the store info sheet is hidden: a
            // false state gives HIDDEN and isHideable true.
            val storeInfoSheetState = if (presenter.storeInfoVisibleState.value) {
                BottomSheetBehavior.STATE_COLLAPSED
            } else {
                BottomSheetBehavior.STATE_HIDDEN
            }
            controller.storeInfoSheetBehavior?.setState(storeInfoSheetState)
            controller.sheetBehavior?.isHideable = storeInfoSheetState == BottomSheetBehavior.STATE_HIDDEN

            val storeInfo = storeListBinding.selectDeliveryStoreInfo
            controller.collectFlow(presenter.storeInfoState) { controller.bindStoreInfoState(storeInfo, it) }
            controller.collectFlow(presenter.selectedStoreState) {
                controller.setButtonsState(selectButton, cancelButton, it)
            }

            val hintView = storeListBinding.spaceAboveBottomSheet
            val shimmerView = storeListBinding.anotherStoreShimmer
            // The shimmer uses a fully opaque base, a half-alpha highlight and no pause between
            // sweeps.
            shimmerView.setShimmer(
                Shimmer.AlphaHighlightBuilder().setBaseAlpha(1f).setHighlightAlpha(0.5f).setRepeatDelay(0L).build()
            )
            // The hint space and the shimmer share one visibility: shown when the query value has
            // a non-null state, hidden when either the value or its state is null.
            controller.collectFlow(presenter.storesAdditionalInfoDelegate.searchQueryState) { anotherStore ->
                val visibility = if (anotherStore?.state != null) View.VISIBLE else View.GONE
                hintView.visibility = visibility
                shimmerView.visibility = visibility
            }
            // Each emitted list of regions is added to the store map.
            controller.collectFlow(regionsDelegate.regionsFlow) { controllerMap.addRegions(it) }
        }

        courierController?.let { sheet ->
            val suggestionsAdapter = RecyclerAdapter()
            val suggestionsRecycler = sheet.favoriteAddressesList
            // Both courier lists drop their item animators.
            suggestionsRecycler.itemAnimator = null
            val fragment = sheet.fragment
            suggestionsRecycler.layoutManager = LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
            suggestionsRecycler.adapter = suggestionsAdapter
            val courierViewModel = sheet.viewModel
            val searchMode = courierViewModel.modeLiveData
            sheet.collectFlow(courierViewModel.suggestionsStateFlow) { suggestionsAdapter.bindState(it) }

            val addressesRecycler = sheet.courierList
            addressesRecycler.addItemDecoration(RecyclerItemDecoration())
            addressesRecycler.itemAnimator = null
            addressesRecycler.layoutManager = LinearLayoutManager(fragment.context)
            val addressesAdapter = RecyclerAdapter()
            sheet.adapter = addressesAdapter
            addressesRecycler.adapter = addressesAdapter
            // The address list carries two decorations, RecyclerItemDecoration first and then the
            // sheet's own.
            addressesRecycler.addItemDecoration(CourierAddressSheet.CourierAddressItemDecoration())
            sheet.recyclerContainer.removeAllViews()
            // The behavior is stored on the sheet so onStart, onStop and onDestroyView can reach
            // it. It is made non-hideable, so the sheet cannot be swiped away.
            val bottomSheetBehavior = DMBottomSheetBehaviour.from(sheet.bottomSheetView)
            sheet.bottomSheetBehavior = bottomSheetBehavior
            bottomSheetBehavior.isHideable = false

            val addressField = sheet.courierSearchField
            val input = addressField.input
            val additionalView = sheet.additionalFieldsView
            val nextInput = additionalView.firstField.input
            // The IME action on the address field moves focus to the first additional field.
            input.setOnEditorActionListener(FocusOnImeActionListener(nextInput))
            sheet.shopMapView.addCustomRequestUserLocationView(sheet.userLocationIcon)
            // Any layout change of the peek views recomputes the sheet's peek height.
            sheet.peekViews.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                PeekHeightUpdater(sheet, 0).run()
            }
            // Scrolling the sheet hides the keyboard through HideKeyboardOnScrollListener.
            sheet.scrollView.setOnScrollChangeListener(HideKeyboardOnScrollListener(sheet))
            // The title is shown only when the map is locked, matching the margin below.
            sheet.courierTitle.visibility = if (courierViewModel.isMapLocked) View.VISIBLE else View.GONE
            // The address field gets an 8dp top margin only when the title above it is shown.
            if (courierViewModel.isMapLocked) {
                setTopMargin(DimensionUtils.dpToPx(8.dp), addressField)
            }

            val confirmButton = sheet.continueButton
            sheet.observeLiveData(courierViewModel.buttonState) { confirmButton.bindState(it) }
            sheet.observeLiveData(courierViewModel.suggestionsLiveData) { addressesAdapter.bindState(it) }
            sheet.observeWithViewLifecycle(courierViewModel.requestState, ProgressErrorStateObserver(sheet))
            sheet.observeWithViewLifecycle(courierViewModel.suggestionsRequestState, SecondaryProgressErrorObserver(sheet))
            sheet.observeLiveData(courierViewModel.addressFieldState) { addressField.bindState(it) }
            sheet.collectFlow(courierViewModel.courierAdditionalFieldsDelegate.stateFlow) { it?.let(additionalView::bindState) }
            // The continue button follows mode changes once each. The sheet's state observer,
            // registered after ObserverRegistry.register, receives every value.
            val searchStateObserver = SearchStateObserver(sheet)
            sheet.observeLiveData(searchMode.distinctUntilChanged(), searchStateObserver::onChanged)
            sheet.observeWithViewLifecycle(courierViewModel.isHintVisible, AdditionalFieldsVisibilityObserver(sheet))
            sheet.observeWithViewLifecycle(courierViewModel.isSearchPanelVisible, RecyclerVisibilityObserver(sheet))
            val moveObserver = CourierMoveObserver(sheet)
            sheet.observeLiveData(courierViewModel.positionLiveData, moveObserver::onChanged)
            sheet.collectFlow(courierViewModel.isMapReadyStateFlow) { AlphaToggleAction(sheet).invoke(it) }
            sheet.collectFlow(courierViewModel.errorStateFlow.filterNotNull(), SearchStateRenderer(sheet))
            sheet.collectFlow(courierViewModel.pinHintStateFlow) { hint ->
                sheet.iconHint.text = hint?.text
                sheet.iconHint.visibility = if (hint?.isVisible == true) View.VISIBLE else View.GONE
            }
            @Suppress("UNCHECKED_CAST")
            val pinState = courierViewModel.lazyCameraState.value as Flow<CourierAddressViewModel.PinStateViewData?>
            sheet.collectFlow(pinState.filterNotNull()) { MapStateRenderer(sheet, 0).invoke(it) }
            sheet.collectFlow(courierViewModel.polygons, PolygonsConsumer(sheet))
            sheet.collectFlow(courierViewModel.mapState, DmMapStateBinder(sheet.shopMapView))
            ObserverRegistry.register(sheet.observer)
            sheet.observeLiveData(searchMode, sheet.stateObserver::onChanged)
        }

        // Each mode shows its own layers on the map and hides the other half's.
        val modeLayersOwner = viewLifecycleOwner
        modeLayersOwner.lifecycleScope.launch {
            basemapModeRepeatOnLifecycle(modeLayersOwner, state, viewModel.mode2State, this@SelectDeliveryFragment)
        }

        // Keeps the measured mode in step with the switcher; values other than STORE and COURIER
        // leave it unchanged.
        val deliveryMode = viewModel.mode2State
        val modeOwner = viewLifecycleOwner
        modeOwner.lifecycleScope.launch {
            modeOwner.repeatOnLifecycle(state) {
                deliveryMode.collect { mode ->
                    when (mode) {
                        SelectDeliveryMapViewModel.DeliveryMode.STORE ->
                            screenMeasurer.deliveryMode = DeliverySelectionMode.STORE
                        SelectDeliveryMapViewModel.DeliveryMode.COURIER ->
                            screenMeasurer.deliveryMode = DeliverySelectionMode.COURIER
                        else -> Unit
                    }
                }
            }
        }
        // Without a store controller the store list wrapper is hidden.
        if (storeController == null) {
            binding.layoutSelectDeliveryStoreList.baseSelectDeliveryStoreListMainWrapper.visibility = View.GONE
        }
    }
}
