/*
 * Shows a map of stores with a bottom-sheet list and a filter row, backed by a view model that
 * each subclass supplies. onViewCreated connects the adapters, LiveData observers and flow
 * collectors to the view model, loads map data and regions the first time, and sizes views from
 * window insets. onStart and onStop follow the map view's lifecycle and switch the back callback
 * on and off. ShopListSheetCallback shares bottomSheetState with the fragment and calls
 * syncBackPressedCallback on sheet changes, which sets filter visibility and refills page 0. Back
 * first collapses an open sheet and leaves the screen only when the sheet is already collapsed.
 */
package ru.melvilor.dmbonus.basemaps.old

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.hasSystemGestureInsets
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.requestLocationPermissions
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.ui.storesmap.StoreDecorator
import ru.melvilor.dmbonus.utils.BackPressUtils
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

abstract class ShopListFragment : 
    BaseScreenFragment(), 
    DmMapView.UserLocationRequestListener {

    /**
     * Created again in every onViewCreated; because it is lateinit, reading it before the first
     * view exists throws.
     */
    lateinit var listAdapter: RecyclerAdapter
    lateinit var filterAdapter: RecyclerAdapter
    /**
     * Taken from the bottom sheet's CoordinatorLayout params in onViewCreated; it stays null if
     * that view has no BottomSheetBehavior, so every use goes through safe calls.
     */
    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Set to true at the end of the first onViewCreated, so a later view of the same fragment
     * instance skips the one-time location setup and the forced map load.
     */
    var initialized = false
    override val layoutRes: Int get() = R.layout.fragment_shop_list
    override val defaultBackgroundColor: Int get() = R.color.base_light4
    val binding by viewBindingLazy(ShopListViewBinder)

    /**
     * Last settled state, expanded or collapsed, written by ShopListSheetCallback and put back on
     * the behavior in onViewCreated, so a recreated view reopens the sheet as it was left.
     */
    @BottomSheetBehavior.State
    var bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Lazy because resources are only reachable once the fragment is attached.
     */
    val animationDuration: Long by lazy { resources.getInteger(android.R.integer.config_mediumAnimTime).toLong() }
    /**
     * Created once with the fragment and added to each new behavior in onViewCreated.
     */
    val bottomSheetCallback = ShopListSheetCallback(this)

    abstract val storesMapViewModel: BaseStoresMapViewModel

    /**
     * The camera position is read before super.onDestroyView tears the view down, then stored as
     * SavedPosition in a copy of the current map state; if no map state has been loaded, nothing
     * is saved.
     */
    override fun onDestroyView() {
        val cameraPosition = binding.shopListMap.cameraPosition
        val mapState = storesMapViewModel.mapState
        mapState.value?.let { state ->
            val saveState = DmMap.CameraPositionState.SavedPosition(cameraPosition)
            mapState.value = state.copy(cameraPositionState = saveState)
        }
        binding.shopListMap.removeUserLocationRequestListener()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 777 is passed to the location delegate, together with the map's
        // waitUserLocation flag; any other code is ignored.
        when (requestCode) {
            777 -> {
                storesMapViewModel.userLocationDelegate.onPermissionResult(grantResults, binding.shopListMap.waitUserLocation)
            }
        }
    }

    override fun onRequestUserLocationClicked() {
        // The delegate gets a lambda that asks for permissions and decides itself whether to call
        // it.
        storesMapViewModel.userLocationDelegate.requestLocation { requestLocationPermissions() }
    }

    override fun onStart() {
        val mapView = binding.shopListMap
        val rightContainer = binding.shopListBottomSheetContent

        super.onStart()

        mapView.onStart()

        // onStop turns it off, so back presses reach this screen only while it is started.
        backPressedCallback.isEnabled = true

        // On Android 12 and newer the map fades in over animationDuration, while the sheet
        // elevation and the user location elevation stay off until that delay ends; after it, the
        // sheet gets 12 dp elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mapView.alpha = 0f
            rightContainer.elevation = 0f
            rightContainer.postDelayed(
                {
                    rightContainer.elevation = DimensionUtils.toPx(12.dp).toFloat()
                },
                animationDuration
            )
            mapView.postDelayed(
                {
                    mapView.setVisibilityMapUserLocationElevation(true)
                },
                animationDuration
            )
            binding.shopListMap.animate().alpha(1f).setDuration(animationDuration).start()
        }

        storesMapViewModel.onAttached()
    }

    override fun onStop() {
        super.onStop()

        binding.shopListMap.onStop()

        // Location updates stop whenever the screen is no longer visible.
        storesMapViewModel.userLocationDelegate.stopLocationUpdates()
        storesMapViewModel.onStop()

        backPressedCallback.isEnabled = false

        hideKeyboard()

        // This undoes onStart's Android 12 branch: both elevations drop at once and the map fades
        // out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.shopListBottomSheetContent.elevation = 0f
            binding.shopListMap.setVisibilityMapUserLocationElevation(false)
            binding.shopListMap.animate().alpha(0f).setDuration(animationDuration).start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is started only when the screen has arguments.
        arguments?.let { storesMapViewModel.start(it) }

        // The toolbar back button uses the same callback as system back, so an open sheet
        // collapses before the screen closes.
        binding.shopListToolbar.bindState(DmToolbar.asJustBackTransparent { backPressedCallback.handleOnBackPressed() })

        val mapView = binding.shopListMap
        val rightContainer = binding.shopListBottomSheetContent

        // Отступ до кнопки определения местоположения
        mapView.setRequestUserLocationViewBottomMargin(DimensionUtils.toPx(40.dp))

        listAdapter = RecyclerAdapter()
        listAdapter.setInfinityCallbacks(storesMapViewModel)

        binding.shopList.apply {
            layoutManager = LinearLayoutManager(this@ShopListFragment.context)
            addItemDecoration(StoreDecorator())
            // Change animations are switched off; older versions drop the animator entirely
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            } else {
                itemAnimator = null
            }
            adapter = listAdapter
        }

        filterAdapter = RecyclerAdapter()

        binding.shopListFilter.apply {
            // A Flex layout type wraps filter items into rows; any other type scrolls them in one
            // horizontal line.
            layoutManager = if (storesMapViewModel.getLayoutType() is RecyclerContainerItem.LayoutType.Flex) {
                FlexboxLayoutManager(this@ShopListFragment.context, FlexDirection.ROW)
            } else {
                LinearLayoutManager(this@ShopListFragment.context, RecyclerView.HORIZONTAL, false)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            } else {
                itemAnimator = null
            }
            adapter = filterAdapter
        }

        // On Android 12 and newer, tags start deselected and the elevations start off; after
        // animationDuration the sheet gets 12 dp elevation, the location elevation comes back,
        // back handling is enabled and tags are selected again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            storesMapViewModel.setTagsSelected(false)
            mapView.setVisibilityMapUserLocationElevation(false)
            rightContainer.elevation = 0f
            rightContainer.postDelayed(
                {
                    rightContainer.elevation = DimensionUtils.toPx(12.dp).toFloat()
                },
                animationDuration
            )
            mapView.postDelayed(
                {
                    mapView.setVisibilityMapUserLocationElevation(true)
                },
                animationDuration
            )
            binding.shopListFilter.postDelayed({
                backPressedCallback.isEnabled = true
                storesMapViewModel.setTagsSelected(true)
            }, animationDuration)
        }

        bottomSheetBehavior = (binding.shopListBottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<LinearLayout>

        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)

        // Restores the last settled state; bottomSheetState is collapsed on the first view.
        bottomSheetBehavior?.state = bottomSheetState

        mapView.showUserLocationLayer()
        mapView.setUserLocationRequestListener(this)
        mapView.setSegmentsEnabled(false)

        storesMapViewModel.loadState.observeData(ShopListProgressObserver(binding))
        storesMapViewModel.searchQuery.observeData(TextViewObserver(binding.shopListTitle))
        val locationFlow = storesMapViewModel.userLocationDelegate.locationFlow
        // Both flows are collected with repeatOnLifecycle(STARTED) on the view lifecycle, so
        // collection pauses after onStop and restarts on the next onStart.
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    locationFlow.collect { mapView.moveToUserLocation(it) }
                }
            }
        }
        storesMapViewModel.mapState.observeData(MapStateObserver(mapView))
        storesMapViewModel.infinityLiveData.observeData(InfinityStateObserver(this))
        storesMapViewModel.regularLiveData.observeData(AdapterStateObserver(this))
        storesMapViewModel.rangeRequestState.observeData(ProgressStateObserver(binding.shopListError))
        val regionsState = storesMapViewModel.baseStoreRegionsDelegate.regionsState
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    regionsState.collect { mapView.addRegions(it) }
                }
            }
        }

        if (initialized.not()) {
            storesMapViewModel.userLocationDelegate.onCreate()

            // Permissions are requested up front only when they are not granted yet.
            if (storesMapViewModel.userLocationDelegate.locationManager.hasLocationPermission().not()) {
                requestLocationPermissions()
            }
        }

        // Map data loads on the first view, or on a later one if the map state is still null;
        // loadState is set to Progress first so the progress observer shows loading. A recreated
        // view that already has a map state skips the reload.
        if (storesMapViewModel.mapState.value == null || !initialized) {
            storesMapViewModel.loadState.value = RequestState.Progress()
            storesMapViewModel.loadMapData()
        }

        if (storesMapViewModel.isRegionsEnabled()) {
            val regionsDelegate = storesMapViewModel.baseStoreRegionsDelegate
            val doOnChangeRegion = storesMapViewModel::doOnChangeRegion
            // Regions are loaded only once, while none are known yet
            if (regionsDelegate.regionsState.value.isEmpty()) {
                // The launch runs in the delegate's scope, not the view's; doOnChangeRegion runs
                // only after loadRegions returns.
                regionsDelegate.delegateScope.launch {
                    regionsDelegate.loadRegions(ResetStateReference(storesMapViewModel))
                    doOnChangeRegion()
                }
            }
        }

        // Set only after the one-time blocks above, because they read it.
        initialized = true

        // Registered with the fragment as owner on every new view.
        BackPressUtils.addBackCallback(this, backPressedCallback)

        var safeTopInset = view.getSafeTopInset()
        var safeNavigationBarBottomInset = view.getNavigationBarBottomInset()
        val hasSystemGestureInsets = view.hasSystemGestureInsets

        binding.shopListAppBar.setTopMargin(safeTopInset)
        // The top inset is added to the margin from the layout; for example, an 8 px margin and a
        // 24 px inset give 32 px.
        binding.shopListFilter.setTopMargin(
            safeTopInset + ((binding.shopListFilter.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        )
        // The map's bottom margin is reduced by the navigation bar inset; for example, a 0 margin
        // and a 48 px inset give -48.
        binding.shopListMap.setBottomMargin(
            ((binding.shopListMap.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) - safeNavigationBarBottomInset
        )

        // Screen height minus a reserve: on Android 15 and newer, action bar height plus the top
        // inset; with gesture insets, action bar height plus the navigation inset; otherwise 90%
        // of the action bar height. Example: a screen of 2000, an action bar of 150 and a top
        // inset of 60 on Android 15 give 1790.
        bottomSheetBehavior?.maxHeight = ScreenMetrics.screenHeight() -
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> (ScreenMetrics.actionBarHeight + safeTopInset)
                    hasSystemGestureInsets -> (ScreenMetrics.actionBarHeight + safeNavigationBarBottomInset)
                    else -> (ScreenMetrics.actionBarHeight * 0.9f).toInt()
                }

        // The sheet's bottom padding equals the navigation bar inset, so its content ends above
        // the bar.
        binding.shopListBottomSheet.setPadding(
            binding.shopListBottomSheet.paddingLeft,
            binding.shopListBottomSheet.paddingTop,
            binding.shopListBottomSheet.paddingRight,
            safeNavigationBarBottomInset
        )

        // The location button is found by its id from the ui module and lifted. With gesture
        // insets the lift is action bar height plus twice the navigation inset; otherwise it is
        // action bar height plus the top inset. If the view is missing, this step is skipped.
        view.findViewById<View>(ru.melvilor.dmbonus.ui.R.id.map_user_location)?.let {
            val offset = if (hasSystemGestureInsets) ScreenMetrics.actionBarHeight + safeNavigationBarBottomInset * 2 else ScreenMetrics.actionBarHeight + safeTopInset
            it.setBottomMargin(offset)
        }

        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            safeNavigationBarBottomInset
        )
    }

    // Filters are shown unless the sheet is collapsed or being dragged down from the expanded state
    fun syncBackPressedCallback() {
        // Both branches refill page 0 from pendingList, when there is one, so the list is rebuilt
        // with the new showFilters value. For example, if bottomSheetState is COLLAPSED and the
        // behavior is DRAGGING, filters show; if bottomSheetState is EXPANDED and the behavior is
        // DRAGGING, they hide.
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED && !(bottomSheetState == BottomSheetBehavior.STATE_EXPANDED && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_DRAGGING)) {
            storesMapViewModel.showFilters = true
            storesMapViewModel.pendingList?.let { storesMapViewModel.fillPage(0, it) }
        } else {
            storesMapViewModel.showFilters = false
            storesMapViewModel.pendingList?.let { storesMapViewModel.fillPage(0, it) }
        }
    }

    /**
     * Starts enabled. While the sheet is not collapsed, back only hides filters, refills page 0
     * and collapses the sheet. Otherwise it deselects tags on Android 12 and newer, removes itself
     * so the activity's back press is not caught here again, hands back to the activity and then
     * closes the view model.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (bottomSheetBehavior != null && bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED) {
                storesMapViewModel.showFilters = false
                storesMapViewModel.pendingList?.let { storesMapViewModel.fillPage(0, it) }
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                storesMapViewModel.setTagsSelected(false)
            }
            remove()
            activity?.onBackPressed()
            storesMapViewModel.close()
        }
    }
}
