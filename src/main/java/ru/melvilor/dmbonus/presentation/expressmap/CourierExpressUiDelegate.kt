/*
 * Binds a courier delivery-address screen (map pin icon, draggable bottom sheet with search,
 * suggestion list, extra address fields, continue button, favorites list and location-provider
 * switch) to a view-model delegate. The host fragment calls onViewCreated, which finds the views
 * and then subscribes to the delegate's LiveData and flows on the view lifecycle; each update is
 * routed to a companion helper that receives this delegate explicitly. Sheet expand and collapse
 * requests go through one main-looper Handler that cancels whatever is pending, so only the newest
 * request runs. onStart and onStop attach and detach the sheet callback. enable and disable post
 * to the view's queue and flip courierUiEnabled, which gates pins, hints, the provider switch and
 * startCourierMode.
 */
package ru.melvilor.dmbonus.presentation.expressmap

import android.Manifest
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ext.FocusOnImeActionListener
import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.flow.collect

import ru.melvilor.dmbonus.domain.location.LocationProvider
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.SearchMode as BottomSheetState
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.MapPinState as PinState
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel.Position
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView
import ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItemView
import ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItemView
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

import ru.melvilor.dmbonus.utils.ViewUtils

/**
 * Host must call onViewCreated before onStart, onStop or any other entry point, because every
 * lateinit view and bottomSheetBehavior is assigned there.
 */
class CourierExpressUiDelegate(
    private val fragment: Fragment,
    private val shopMapView: DmMapView,
    private val viewModel: CourierExpressSelectAddressDelegate
) {

    /**
     * Main-looper handler shared by expand() and collapse(), so posted sheet state changes run on
     * the UI thread in posting order.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both runnables are kept as fields so removeCallbacks can find and cancel a pending instance
     * by identity.
     */
    private val expandCallback = Runnable { expandSheet(this) }
    private val collapseCallback = Runnable { collapseSheet(this) }
    /**
     * Registered in onStart and removed in onStop, so sheet drags are only reacted to while the
     * fragment is started.
     */
    private val bottomSheetCallback = object : DMBottomSheetBehaviour.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // 4 is the collapsed state
            if (newState == 4) {
                // A sheet collapsed while in SEARCH or INPUT mode forces the model back to MAP and
                // then schedules a re-expansion 600 ms later through expand().
                if (viewModel.bottomSheetState.value != BottomSheetState.MAP) {
                    viewModel.bottomSheetState.value = BottomSheetState.MAP
                    expand()
                }
                // Runs on every collapse, including ones that start while already in MAP mode.
                search.removeFocus()
                KeyboardUtils.hideKeyboard(fragment)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Equals 2 * slideOffset - 1, so the button stays transparent until the sheet is half
            // open: offset 0.5 gives 0, 0.75 gives 0.5, 1 gives fully opaque.
            next.alpha = slideOffset - (1 - slideOffset)
        }
    }

    /**
     * All lateinit views are assigned in init(); reading any of them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var icon: ImageView
    private lateinit var recycler: RecyclerView
    private lateinit var favoritesList: RecyclerView
    private lateinit var bottomSheet: FrameLayout
    private lateinit var bottomSheetBehavior: DMBottomSheetBehaviour<FrameLayout>
    private lateinit var providerSwitcher: SwitchCompat
    private lateinit var recyclerContainer: FrameLayout
    private lateinit var search: InputItemView
    private lateinit var additionalFields: CourierAddressAdditionalItemView
    private lateinit var streetsProgress: BigProgressErrorView
    private lateinit var globalProgress: BigProgressErrorView
    private lateinit var next: BigButtItemView
    private lateinit var fittingLink: FittingLinkItemView
    private lateinit var bottomSheetContainer: LinearLayout
    /**
     * Adapter for the street and address suggestion list; the favorites list uses a separate
     * adapter created in initFavoritesList.
     */
    private lateinit var adapterAdapter: RecyclerAdapter
    /**
     * Nullable because onDestroyView clears it; every later use goes through a safe call.
     */
    private var requestUserLocationView: View? = null

    /**
     * Written only by enableCourierUi and disableCourierUi; read by the pins collector,
     * updateProviderSwitcher and onStart.
     */
    private var courierUiEnabled = false

    private fun init(view: View) {
        icon = view.findViewById(R.id.select_delivery_address_icon)
        search = view.findViewById(R.id.select_delivery_address_courier_search)
        additionalFields = view.findViewById(R.id.select_delivery_address_additional_fields)
        streetsProgress = view.findViewById(R.id.select_delivery_address_progress)
        globalProgress = view.findViewById(R.id.select_delivery_progress)
        recycler = view.findViewById(R.id.select_delivery_address_courier_list)
        next = view.findViewById(R.id.select_delivery_address_continue)
        bottomSheet = view.findViewById(R.id.select_delivery_address_bottom_sheet)
        bottomSheetContainer = view.findViewById(R.id.select_delivery_address_background)
        fittingLink = view.findViewById(R.id.select_delivery_address_fitting_link)
        ViewUtils.hide(fittingLink)
        recyclerContainer = view.findViewById(R.id.select_delivery_address_recycler_container)
        requestUserLocationView = view.findViewById(R.id.select_delivery_courier_user_location)
        initFavoritesList(view)

        recycler.addItemDecoration(RecyclerItemDecoration())
        // Without an item animator, rebinding the suggestion list swaps rows instantly.
        recycler.itemAnimator = null
        val layoutManager = LinearLayoutManager(fragment.context)
        recycler.layoutManager = layoutManager

        adapterAdapter = RecyclerAdapter()
        recycler.adapter = adapterAdapter
        recycler.addItemDecoration(CourierItemDecoration())
        // Detaches the suggestion list from its container; showRecycler attaches it again only
        // when SEARCH mode has no valid address.
        recyclerContainer.removeAllViews()

        // Must run before onStart, which adds bottomSheetCallback to this behavior.
        bottomSheetBehavior = DMBottomSheetBehaviour.from(bottomSheet)
        // Pressing the keyboard action in the search field moves focus to the first additional
        // address field.
        search.inputText.setOnEditorActionListener(FocusOnImeActionListener(additionalFields.firstField.input))
        providerSwitcher = view.findViewById(R.id.select_delivery_location_provider)
        providerSwitcher.setOnClickListener { onProviderSwitchClick(this, it) }
        // The layout must contain the user-location view; otherwise the !! throws
        // NullPointerException here.
        shopMapView.addCustomRequestUserLocationView(requestUserLocationView!!)
    }

    private fun initFavoritesList(view: View) {
        // The favorites list has its own adapter and collector, independent of the suggestion
        // list's content observer.
        favoritesList = view.findViewById<RecyclerView>(R.id.select_delivery_favorite_addresses).also {
            val favoritesAdapter = RecyclerAdapter()
            it.itemAnimator = null
            it.layoutManager = LinearLayoutManager(fragment.context)
            it.adapter = favoritesAdapter

            // Collection is tied to the view lifecycle's scope and ends when the view is
            // destroyed. It suspends while the view lifecycle is below CREATED.
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // Each emitted favorites state replaces the adapter's items through bindState.
                viewModel.favoriteAddressesState.collect(favoritesAdapter::bindState)
            }
        }
    }

    /**
     * Cancels any pending expand and collapse, then posts the collapse to the next loop pass, so a
     * pin drag overrides a delayed expansion that has not run yet.
     */
    private fun collapse() {
        handler.removeCallbacks(expandCallback)
        handler.removeCallbacks(collapseCallback)
        handler.post(collapseCallback)
    }

    /**
     * The expansion waits 600 ms, and any later collapse() or expand() inside that window cancels
     * it. Example: PIN followed by DRAG 200 ms later means expandSheet never runs.
     */
    private fun expand() {
        handler.removeCallbacks(expandCallback)
        handler.removeCallbacks(collapseCallback)
        handler.postDelayed(expandCallback, 600)
    }

    /**
     * Extra fields appear only outside MAP mode, with no suggestions (null or empty content) and a
     * valid address. The else branch hides only the fields and leaves the next button to
     * setVisibilityNextButton.
     */
    private fun setVisibilityAdditionalFields() {
        if (viewModel.bottomSheetState.value != BottomSheetState.MAP
            && viewModel.content.value.isNullOrEmpty() && viewModel.isValidAddress()) {
            ViewUtils.show(additionalFields)
            ViewUtils.show(next)
        } else {
            ViewUtils.hide(additionalFields)
        }
    }

    /**
     * Called after init() because the observers touch the icon, sheet and lists. All LiveData
     * observers are tied to viewLifecycleOwner.
     */
    private fun setupObservers() {
        with(viewModel) {
            // Inside with(viewModel), bare names resolve to the delegate's members first, so
            // search here and on the following lines is viewModel.search. The view field needs
            // this@CourierExpressUiDelegate, as in the DRAG branch.
            nextState.observe(fragment.viewLifecycleOwner) { bindNextButtonState(this@CourierExpressUiDelegate, it) }
            content.observe(fragment.viewLifecycleOwner) { bindCourierList(this@CourierExpressUiDelegate, it) }
            progressState.observe(fragment.viewLifecycleOwner) { bindGlobalProgress(this@CourierExpressUiDelegate, it) }
            streetsProgressState.observe(fragment.viewLifecycleOwner) { bindStreetsProgress(this@CourierExpressUiDelegate, it) }
            keyboardState.observe(fragment.viewLifecycleOwner) { hideKeyboard(this@CourierExpressUiDelegate, it) }
            search.observe(fragment.viewLifecycleOwner) { bindSearchState(this@CourierExpressUiDelegate, it) }
            addressAdditionalState.observe(fragment.viewLifecycleOwner) { bindAdditionalState(this@CourierExpressUiDelegate, it) }
            bottomSheetState.observe(fragment.viewLifecycleOwner) { applyBottomSheetState(this@CourierExpressUiDelegate, it) }
            initialLocation.observe(fragment.viewLifecycleOwner) { moveMapToPosition(this@CourierExpressUiDelegate, it) }

            val context = fragment.requireContext()
            // The three animated pin drawables are created once per view and reused by the pin
            // observer; each branch stops the other animations before swapping the image.
            val animDrawable =
                ContextCompat.getDrawable(context, UiR.drawable.drag_animated_pin) as AnimationDrawable
            val loadingDrawable =
                ContextCompat.getDrawable(fragment.requireContext(), UiR.drawable.loading_animated_pin) as AnimationDrawable
            val errorDrawable =
                ContextCompat.getDrawable(fragment.requireContext(), UiR.drawable.error_animated_pin) as AnimationDrawable
            // Starts on the error frame without animating, until the first pin state arrives.
            icon.setImageDrawable(errorDrawable)
            pinState.observe(fragment.viewLifecycleOwner) { state ->
                when (state) {
                    // Dragging collapses the sheet at once and drops focus and the keyboard, so
                    // the map stays visible during the drag.
                    PinState.DRAG -> {
                        loadingDrawable.stop()
                        errorDrawable.stop()
                        icon.setImageDrawable(animDrawable)
                        animDrawable.start()
                        collapse()
                        this@CourierExpressUiDelegate.search.removeFocus()
                        KeyboardUtils.hideKeyboard(fragment)
                    }
                    PinState.LOADING -> {
                        animDrawable.stop()
                        errorDrawable.stop()
                        icon.setImageDrawable(loadingDrawable)
                        loadingDrawable.start()
                    }
                    // A placed pin shows a static image and schedules the sheet to expand after
                    // the expand() delay.
                    PinState.PIN -> {
                        animDrawable.stop()
                        errorDrawable.stop()
                        loadingDrawable.stop()
                        icon.setImageResource(UiR.drawable.ic_map_pin_pinned)
                        expand()
                    }
                    // Invalid, initial, out-of-polygon and null states all show the looping error
                    // animation and still expand the sheet.
                    PinState.INVALID, PinState.INIT, PinState.OUT_OF_POLYGONS, null -> {
                        animDrawable.stop()
                        loadingDrawable.stop()
                        icon.setImageDrawable(errorDrawable)
                        errorDrawable.start()
                        expand()
                    }
                }
            }

            permissionDenied.observe(fragment.viewLifecycleOwner) { handlePermissionDenied(this@CourierExpressUiDelegate, it) }
            locationProvider.observe(fragment.viewLifecycleOwner) { bindLocationProvider(this@CourierExpressUiDelegate, it) }
            showProviderSwitcher.observe(fragment.viewLifecycleOwner) { updateProviderSwitcher(this@CourierExpressUiDelegate, it) }

            // Fades the favorites list and the location button together over 300 ms. Fade-in is
            // skipped when the list is already fully opaque; fade-out runs on every false.
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.mapControlVisibility.collect {
                    if (it) {
                        if (favoritesList.alpha < 1f) {
                            favoritesList.animate().alpha(1f).setDuration(300).setInterpolator(AccelerateDecelerateInterpolator()).start()
                            requestUserLocationView?.animate()?.alpha(1f)?.setDuration(300)?.setInterpolator(AccelerateDecelerateInterpolator())?.start()
                        }
                    } else {
                        favoritesList.animate().alpha(0f).setDuration(300).setInterpolator(AccelerateDecelerateInterpolator()).start()
                        requestUserLocationView?.animate()?.alpha(0f)?.setDuration(300)?.setInterpolator(AccelerateDecelerateInterpolator())?.start()
                    }
                }
            }

            // Values emitted while courierUiEnabled is false are dropped, and enableCourierUi does
            // not reapply the last one.
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.pinsVisibility.collect {
                    if (courierUiEnabled) {
                        if (it) {
                            shopMapView.showHints()
                            shopMapView.showPins()
                        } else {
                            shopMapView.hideHints()
                            shopMapView.hidePins()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shown with a 500 ms fade to full alpha only when there are no suggestions and the address is
     * valid; otherwise hidden.
     */
    private fun setVisibilityNextButton() {
        if (viewModel.content.value.isNullOrEmpty() && viewModel.isValidAddress()) {
            ViewUtils.show(next)
            this.next.animate()
                .alpha(1f)
                .setDuration(500)
                .start()
        } else {
            ViewUtils.hide(next)
        }
    }

    private fun showRecycler() {
        // A child count of zero means the recycler is detached, so repeated calls never add it
        // twice.
        if (recyclerContainer.childCount == 0) {
            recyclerContainer.removeAllViews()
            recyclerContainer.addView(recycler)
        }
    }

    private fun hideRecycler() {
        if (recyclerContainer.childCount != 0) {
            recyclerContainer.removeAllViews()
        }
    }

    /**
     * The suggestion list is visible only in SEARCH mode while the current address is not valid;
     * every other case detaches it.
     */
    private fun setVisibilityRecycler() {
        if (viewModel.bottomSheetState.value == BottomSheetState.SEARCH
            && !viewModel.isValidAddress()) {
            showRecycler()
        } else {
            hideRecycler()
        }
    }

    /**
     * Returns true when it consumed the back press by leaving SEARCH or INPUT for MAP. The
     * sheet-state observer then re-lays out the views. Returns false in MAP so the host handles
     * back.
     */
    fun onBackPressHandle(): Boolean {
        return if (viewModel.bottomSheetState.value != BottomSheetState.MAP) {
            search.removeFocus()
            viewModel.bottomSheetState.value = BottomSheetState.MAP
            true
        } else {
            false
        }
    }

    companion object {
        @JvmStatic
        private fun bindNextButtonState(delegate: CourierExpressUiDelegate, state: BigButtItem.State) {
            delegate.next.bindState(state)
            delegate.setVisibilityNextButton()
        }

        @JvmStatic
        private fun bindCourierList(delegate: CourierExpressUiDelegate, list: List<RecyclerItem>?) {
            list?.let { delegate.adapterAdapter.bindState(it) }
            delegate.setVisibilityRecycler()
            delegate.setVisibilityAdditionalFields()
            delegate.setVisibilityNextButton()
        }

        @JvmStatic
        private fun bindGlobalProgress(delegate: CourierExpressUiDelegate, state: RequestState) {
            when (state) {
                is RequestState.Idle -> {
                    ViewUtils.conceal(delegate.globalProgress)
                    ViewUtils.reveal(delegate.bottomSheet)
                }
                is RequestState.Empty, is RequestState.Error -> {
                    ViewUtils.reveal(delegate.globalProgress)
                    ViewUtils.reveal(delegate.bottomSheet)
                }
                is RequestState.Progress -> {
                    ViewUtils.reveal(delegate.globalProgress)
                    ViewUtils.conceal(delegate.bottomSheet)
                }
            }
            delegate.globalProgress.bindState(state)
        }

        @JvmStatic
        private fun bindStreetsProgress(delegate: CourierExpressUiDelegate, state: RequestState) {
            when (state) {
                is RequestState.Idle -> {
                    ViewUtils.conceal(delegate.streetsProgress)
                    ViewUtils.reveal(delegate.bottomSheet)
                }
                is RequestState.Empty, is RequestState.Error -> {
                    ViewUtils.reveal(delegate.streetsProgress)
                    ViewUtils.reveal(delegate.bottomSheet)
                }
                is RequestState.Progress -> {
                    ViewUtils.reveal(delegate.streetsProgress)
                    ViewUtils.conceal(delegate.bottomSheet)
                }
            }
            delegate.streetsProgress.bindState(state)
        }

        @JvmStatic
        private fun hideKeyboard(delegate: CourierExpressUiDelegate, state: Boolean?) {
            if (state != null) {
                KeyboardUtils.hideKeyboard(delegate.fragment)
            }
        }

        @JvmStatic
        private fun bindSearchState(delegate: CourierExpressUiDelegate, state: InputItem.State) {
            delegate.search.bindState(state)
        }

        @JvmStatic
        private fun bindAdditionalState(delegate: CourierExpressUiDelegate, state: CourierAddressAdditionalItem.State?) {
            if (state != null) {
                delegate.additionalFields.bindState(state)
            }
        }

        @JvmStatic
        private fun applyBottomSheetState(delegate: CourierExpressUiDelegate, state: BottomSheetState?) {
            when (state) {
                BottomSheetState.INPUT -> {
                    TransitionManager.beginDelayedTransition(delegate.bottomSheet, AutoTransition())
                    delegate.setVisibilityRecycler()
                    delegate.setVisibilityAdditionalFields()
                    delegate.setVisibilityNextButton()
                    delegate.requestUserLocationView?.let { ViewUtils.show(it) }
                }
                BottomSheetState.SEARCH -> {
                    delegate.setVisibilityRecycler()
                    delegate.setVisibilityAdditionalFields()
                    delegate.setVisibilityNextButton()
                    delegate.requestUserLocationView?.let { ViewUtils.hide(it) }
                }
                BottomSheetState.MAP, null -> {
                    TransitionManager.beginDelayedTransition(delegate.bottomSheet, AutoTransition())
                    delegate.setVisibilityRecycler()
                    KeyboardUtils.hideKeyboard(delegate.fragment)
                    delegate.setVisibilityAdditionalFields()
                    delegate.setVisibilityNextButton()
                    delegate.requestUserLocationView?.let { ViewUtils.show(it) }
                }
            }
        }

        @JvmStatic
        private fun moveMapToPosition(delegate: CourierExpressUiDelegate, position: Position?) {
            if (position != null) {
                if (position.zoom == null) {
                    delegate.shopMapView.moveTo(position.lat, position.lon, 17f)
                } else {
                    delegate.shopMapView.moveTo(position.lat, position.lon, position.zoom.toFloat())
                }
            }
        }

        // 4 is the collapsed state
        @JvmStatic
        private fun collapseSheet(delegate: CourierExpressUiDelegate) {
            delegate.bottomSheetBehavior.state = 4
        }

        // 3 is the expanded state
        @JvmStatic
        private fun expandSheet(delegate: CourierExpressUiDelegate) {
            delegate.bottomSheetBehavior.state = 3
        }

        @JvmStatic
        private fun handlePermissionDenied(delegate: CourierExpressUiDelegate, permissionDenied: Boolean?) {
            if (permissionDenied == true) {
                delegate.fragment.requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    777
                )
                delegate.viewModel.permissionDenied.value = false
            }
        }

        @JvmStatic
        private fun bindLocationProvider(delegate: CourierExpressUiDelegate, locationProvider: LocationProvider?) {
            // The switch is checked only for YANDEX; DADATA and null leave it unchecked.
            val isLocationProviderYandex = when (locationProvider) {
                LocationProvider.YANDEX -> true
                LocationProvider.DADATA,
                null -> false
            }
            delegate.providerSwitcher.isChecked = isLocationProviderYandex
        }

        @JvmStatic
        private fun updateProviderSwitcher(delegate: CourierExpressUiDelegate, show: Boolean?) {
            // Visible only when the model asks for the switch and the courier UI is enabled.
            // Example: show == true while disabled keeps it hidden.
            val visible = (show == true && delegate.courierUiEnabled)
            if (visible) {
                ViewUtils.show(delegate.providerSwitcher)
            } else {
                ViewUtils.hide(delegate.providerSwitcher)
            }
        }

        @JvmStatic
        private fun enableCourierUi(delegate: CourierExpressUiDelegate) {
            delegate.courierUiEnabled = true
            ViewUtils.show(delegate.icon)
            ViewUtils.show(delegate.bottomSheetContainer)
            ViewUtils.show(delegate.favoritesList)
            if (delegate.viewModel.showProviderSwitcher.value == true) {
                ViewUtils.show(delegate.providerSwitcher)
            }
            delegate.requestUserLocationView?.let { ViewUtils.show(it) }
            delegate.bottomSheetContainer.isEnabled = false
        }

        @JvmStatic
        private fun disableCourierUi(delegate: CourierExpressUiDelegate) {
            delegate.courierUiEnabled = false
            ViewUtils.hide(delegate.icon)
            ViewUtils.hide(delegate.bottomSheetContainer)
            ViewUtils.hide(delegate.favoritesList)
            ViewUtils.hide(delegate.providerSwitcher)
            delegate.requestUserLocationView?.let { ViewUtils.hide(it) }
            delegate.bottomSheetContainer.isEnabled = true
        }

        @JvmStatic
        private fun onProviderSwitchClick(delegate: CourierExpressUiDelegate, view: View) {
            delegate.viewModel.switchLocationProvider(delegate.providerSwitcher.isChecked)
        }
    }

    /**
     * Adds a 16 dp top gap above the first row, but only when that row is a
     * CourierAddressItemView.
     */
    class CourierItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (view is CourierAddressItemView && position == 0) {
                outRect.top = ViewUtils.dpToPx(16)
            }
        }
    }

    /**
     * init must precede setupObservers, since the observers read the views it assigns.
     */
    fun onViewCreated(view: View) {
        init(view)
        setupObservers()
    }

    /**
     * startCourierMode runs only if the courier UI is already enabled. Because enable() posts its
     * work, the flag turns true only after the view's queue runs it.
     */
    fun onStart() {
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        if (courierUiEnabled) {
            viewModel.startCourierMode()
        }
    }

    fun onStop() {
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Removes observers from three LiveData explicitly; the rest are bound to viewLifecycleOwner
     * and detach when that owner is destroyed.
     */
    fun onDestroyView() {
        viewModel.basketListToolbar.removeObservers(fragment.viewLifecycleOwner)
        viewModel.content.removeObservers(fragment.viewLifecycleOwner)
        viewModel.search.removeObservers(fragment.viewLifecycleOwner)
        requestUserLocationView?.setOnClickListener(null)
        requestUserLocationView = null
    }

    /**
     * Posted to the fragment's view, so nothing happens when the view is null, and the change
     * lands after the current message finishes.
     */
    fun enable() {
        fragment.view?.post { enableCourierUi(this) }
    }

    fun disable() {
        fragment.view?.post { disableCourierUi(this) }
    }
}
