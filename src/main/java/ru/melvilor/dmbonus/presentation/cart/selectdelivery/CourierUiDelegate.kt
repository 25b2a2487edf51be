/*
 * Drives the courier-address part of a delivery-selection screen. It binds views from a fragment
 * layout, observes state exposed by CourierSelectAddressDelegate, and reflects that state onto a
 * bottom sheet, a search input, an address list, a favourites strip, a pin icon and the map view.
 * The host must call onViewCreated before onStart, onStop, onBackPressHandle or the posted enable
 * and disable work, since those touch lateinit views and the bottom-sheet behaviour set up there.
 * enable and disable flip courierUiEnabled, and several apply methods check it first so that
 * updates arriving while the courier UI is off are dropped. Bottom-sheet expand and collapse
 * requests go through one main-thread Handler, so only the most recent request runs.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import com.melvilor.recycli.adapters.RecyclerAdapter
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
import e5.b_2
import e5.l_2
import ru.melvilor.dmbonus.ext.KeyboardUtils
import kotlinx.coroutines.flow.collect
import ru.melvilor.dmbonus.model.commons.LocationProvider
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView
import ru.melvilor.dmbonus.ui.deliverycityitem.CourierAddressItemView
import ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItem
import ru.melvilor.dmbonus.ui.fittinglink.FittingLinkItemView
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.zoo.R.id as ViewIds
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ext.hide
import views.linkInputs
import ru.melvilor.dmbonus.ext.show
import views.visible

class CourierUiDelegate(
    private val fragment: Fragment,
    val shopMapView: DmMapView,
    private val viewModel: CourierSelectAddressDelegate
) {

    /**
     * Main-looper handler that schedules the expand and collapse runnables below; keeping the
     * runnables as fields lets removeCallbacks cancel exactly those pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 3: expanded bottom sheet state
    private val expandCallback = Runnable {
        bottomSheetBehavior.state = 3
    }

    // 4: collapsed bottom sheet state
    private val collapseCallback = Runnable {
        bottomSheetBehavior.state = 4
    }

    /**
     * Created in init from the bottomSheet view; every expand, collapse and callback registration
     * relies on init having run first.
     */
    private lateinit var bottomSheetBehavior: DMBottomSheetBehaviour<FrameLayout>

    private lateinit var globalProgress: BigProgressErrorView
    private lateinit var streetsProgress: BigProgressErrorView

    private lateinit var recycler: RecyclerView
    private lateinit var search: InputItemView
    private lateinit var additionalFields: CourierAddressAdditionalItemView
    private lateinit var next: BigButtItemView
    private lateinit var bottomSheet: FrameLayout
    private lateinit var bottomSheetContainer: LinearLayout
    private lateinit var favoritesList: RecyclerView
    private lateinit var icon: ImageView
    private lateinit var recyclerContainer: FrameLayout
    private lateinit var fittingLink: FittingLinkItemView
    /**
     * Nullable because onDestroyView clears it; every later use goes through a safe call except
     * the non-null assertion in init.
     */
    private var requestUserLocationView: View? = null
    private lateinit var adapterAdapter: RecyclerAdapter
    private lateinit var providerSwitcher: SwitchCompat

    /**
     * Set only by runEnableLayout and runDisableLayout. The request-state, bottom-sheet and
     * switcher apply methods, and the pin visibility collector, return or skip while it is false.
     */
    private var courierUiEnabled: Boolean = false

    /**
     * Cancels any pending expand or collapse and queues a collapse on the next main-loop pass, so
     * a delayed expand posted just before cannot reopen the sheet afterwards.
     */
    private fun collapse() {
        handler.removeCallbacks(expandCallback)
        handler.removeCallbacks(collapseCallback)
        handler.post(collapseCallback)
    }

    /**
     * Uses the same cancel-then-post pattern, but the expand waits 600 ms. A collapse or another
     * expand within that window replaces it: two PIN updates 100 ms apart produce a single expand
     * 600 ms after the second.
     */
    private fun expand() {
        handler.removeCallbacks(expandCallback)
        handler.removeCallbacks(collapseCallback)
        handler.postDelayed(expandCallback, 600)
    }

    /**
     * The recycler is shown or hidden by attaching it to or detaching it from recyclerContainer,
     * not by changing its visibility.
     */
    private fun hideRecycler() {
        if (recyclerContainer.childCount != 0) {
            recyclerContainer.removeAllViews()
        }
    }

    /**
     * The childCount guard makes sure the recycler is added only once; adding a view that already
     * has a parent throws.
     */
    private fun showRecycler() {
        if (recyclerContainer.childCount == 0) {
            recyclerContainer.removeAllViews()
            recyclerContainer.addView(recycler)
        }
    }

    /**
     * Looks up every view from the fragment layout, configures both lists and the bottom-sheet
     * behaviour, and registers the location button with the map. It must run before
     * setupObservers, which reads these fields.
     */
    private fun init(view: View) {
        icon = view.findViewById(ViewIds.select_delivery_address_icon)
        search = view.findViewById(ViewIds.select_delivery_address_courier_search)
        additionalFields =
            view.findViewById(ViewIds.select_delivery_address_additional_fields)
        streetsProgress =
            view.findViewById(ViewIds.select_delivery_address_progress)
        globalProgress =
            view.findViewById(ViewIds.select_delivery_progress)
        recycler = view.findViewById(ViewIds.select_delivery_address_courier_list)
        next = view.findViewById(ViewIds.select_delivery_address_continue)
        bottomSheet = view.findViewById(ViewIds.select_delivery_address_bottom_sheet)
        bottomSheetContainer = view.findViewById(ViewIds.select_delivery_address_background)
        fittingLink = view.findViewById(ViewIds.select_delivery_address_fitting_link)
        recyclerContainer = view.findViewById(
            ViewIds.select_delivery_address_recycler_container
        )
        requestUserLocationView = view.findViewById(ViewIds.select_delivery_courier_user_location)

        initFavoritesList(view)

        // Two decorations are stacked on the address list: the generic one and
        // CourierItemDecoration, whose top inset applies only to the first courier address row.
        recycler.addItemDecoration(RecyclerItemDecoration())
        recycler.itemAnimator = null
        val linearLayoutManager = LinearLayoutManager(fragment.context)
        recycler.layoutManager = linearLayoutManager

        adapterAdapter = RecyclerAdapter()
        recycler.adapter = adapterAdapter

        recycler.addItemDecoration(CourierItemDecoration())

        // The recycler starts detached; setVisibilityRecycler attaches it later, when the sheet is
        // in SEARCH state and the address is not yet valid.
        recyclerContainer.removeAllViews()

        bottomSheetBehavior = DMBottomSheetBehaviour.from(bottomSheet)

        linkInputs(search.getInputText(), additionalFields.getApartment().getInputText())

        providerSwitcher = view.findViewById(ViewIds.select_delivery_location_provider)
        providerSwitcher.setOnClickListener { onProviderSwitchClicked(it) }

        // Throws if the layout lacks the user-location view, because a non-null view is passed to
        // the map here.
        shopMapView.addCustomRequestUserLocationView(requestUserLocationView!!)
    }

    /**
     * Sets up the horizontal favourites strip with its own adapter. That adapter lives only in
     * this method's closure and is rebound on every emission of favoriteAddressesState.
     */
    private fun initFavoritesList(view: View) {
        favoritesList = view.findViewById(ViewIds.select_delivery_favorite_addresses)

        val adapter = RecyclerAdapter()
        favoritesList.itemAnimator = null
        favoritesList.layoutManager = LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
        favoritesList.adapter = adapter

        // The collection is tied to the view lifecycle owner's lifecycleScope.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.favoriteAddressesState.collect {
                adapter.bindState(it)
            }
        }
    }

    /**
     * Hides the additional fields when the sheet is in MAP state, when the content list is
     * non-empty, or when the address is not valid; otherwise it shows them together with the next
     * button. For example, SEARCH state with empty content and a valid address makes them visible.
     */
    private fun setVisibilityAdditionalFields() {
        val visible = viewModel.bottomSheetState.value == CourierSelectAddressDelegate.BottomSheetState.MAP ||
                (!viewModel.content.value.isNullOrEmpty()) ||
                (!viewModel.isValidAddress())
        if (visible) {
            additionalFields.gone()
        } else {
            additionalFields.visible()
            next.visible()
        }
    }

    /**
     * Shows the next button with a 500 ms fade to full opacity only when the content list is null
     * or empty and the address is valid. Any other combination removes it from layout.
     */
    private fun setVisibilityNextButton() {
        if (viewModel.content.value.isNullOrEmpty() && viewModel.isValidAddress()) {
            next.visible()
            next.animate().alpha(1F).setDuration(500).start()
        } else {
            next.gone()
        }
    }

    /**
     * Attaches the recycler only in SEARCH state while the address is still invalid, so picking a
     * valid address during search hides the list.
     */
    private fun setVisibilityRecycler() {
        if (viewModel.bottomSheetState.value == CourierSelectAddressDelegate.BottomSheetState.SEARCH && !viewModel.isValidAddress()) {
            showRecycler()
        } else {
            hideRecycler()
        }
    }

    /**
     * Registers every LiveData observer and coroutine collector against the view lifecycle owner,
     * so they stop with the view. Calling it twice for the same view would register duplicates.
     */
    private fun setupObservers() {
        viewModel.nextState.observe(fragment.viewLifecycleOwner) { applyNextButtonState(it) }
        // A null list leaves the adapter as it is, but the three visibility checks still run,
        // because they read the content and address validity themselves.
        viewModel.content.observe(fragment.viewLifecycleOwner) { list ->
            if (list != null) {
                adapterAdapter.bindState(list)
            }

            setVisibilityRecycler()
            setVisibilityAdditionalFields()
            setVisibilityNextButton()
        }
        viewModel.progressState.observe(fragment.viewLifecycleOwner) { applyGlobalRequestState(it) }
        viewModel.streetsProgressState.observe(fragment.viewLifecycleOwner) { applyStreetsRequestState(it) }
        viewModel.keyboardState.observe(fragment.viewLifecycleOwner) { onFlagChanged(it) }
        viewModel.fittingLinkState.observe(fragment.viewLifecycleOwner) { applyFittingLinkState(it) }
        viewModel.search.observe(fragment.viewLifecycleOwner) { applySearchInputState(it) }
        viewModel.addressAdditionalState.observe(
            fragment.viewLifecycleOwner
        ) { applyAdditionalFieldsState(it) }
        viewModel.bottomSheetState.observe(fragment.viewLifecycleOwner) { applyBottomSheetState(it) }
        viewModel.initialLocation.observe(fragment.viewLifecycleOwner) { applyMapPosition(it) }

        // The three animated pin drawables are loaded once and swapped into the icon. Each pin
        // branch stops the animations it is not showing before starting its own.
        val animationPinned = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.drag_animated_pin) as AnimationDrawable
        val animationLoading = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.loading_animated_pin) as AnimationDrawable
        val animationError = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.error_animated_pin) as AnimationDrawable

        // The error animation is the starting image until the first pin state arrives.
        icon.setImageDrawable(animationError)

        viewModel.pinState.observe(fragment.viewLifecycleOwner) {
            when (it) {
                // A settled pin shows the static pinned image and opens the sheet after the expand
                // delay.
                CourierSelectAddressDelegate.PinState.PIN -> {
                    animationPinned.stop()
                    animationError.stop()
                    animationLoading.stop()
                    icon.setImageResource(R.drawable.ic_map_pin_pinned)
                    expand()
                }
                CourierSelectAddressDelegate.PinState.LOADING -> {
                    animationPinned.stop()
                    animationError.stop()
                    icon.setImageDrawable(animationLoading)
                    animationLoading.start()
                }
                // While the pin is dragged, the sheet collapses at once, and search focus and the
                // keyboard are dropped.
                CourierSelectAddressDelegate.PinState.DRAG -> {
                    animationLoading.stop()
                    animationError.stop()
                    icon.setImageDrawable(animationPinned)
                    animationPinned.start()
                    collapse()
                    search.removeFocus()
                    KeyboardUtils.hideKeyboard(fragment)
                }
                // A null pin state is handled like INVALID: the error animation plays and the
                // sheet expands after the delay.
                CourierSelectAddressDelegate.PinState.INVALID, null -> {
                    animationPinned.stop()
                    animationLoading.stop()
                    icon.setImageDrawable(animationError)
                    animationError.start()
                    expand()
                }
                else -> Unit
            }
        }

        viewModel.permissionDenied.observe(fragment.viewLifecycleOwner) { onPermissionDenied(it) }
        viewModel.locationProvider.observe(fragment.viewLifecycleOwner) { applyLocationProvider(it) }
        viewModel.showProviderSwitcher.observe(
            fragment.viewLifecycleOwner
        ) { applyProviderSwitcherVisibility(it) }

        // Fades the favourites strip and the location button over 300 ms. Fade-in starts only when
        // the strip is not already fully opaque, and the button's fade-in follows that same check;
        // fade-out always runs.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.mapControlVisibility.collect {
                if (it) {
                    if (favoritesList.alpha < 1.0F) {
                        favoritesList.animate()
                            .alpha(1.0F)
                            .setDuration(300)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .start()

                        requestUserLocationView?.animate()
                            ?.alpha(1.0F)
                            ?.setDuration(300)
                            ?.setInterpolator(AccelerateDecelerateInterpolator())
                            ?.start()
                    }
                } else {
                    favoritesList.animate()
                        .alpha(0.0F)
                        .setDuration(300)
                        .setInterpolator(AccelerateDecelerateInterpolator()).start()

                    requestUserLocationView?.animate()
                        ?.alpha(0.0F)
                        ?.setDuration(300)
                        ?.setInterpolator(AccelerateDecelerateInterpolator())
                        ?.start()
                }
            }
        }

        // Pin and hint visibility on the map follow pinsVisibility only while the courier UI is
        // enabled; emissions that arrive while it is disabled are ignored.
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

    /**
     * Adds a 16 dp top inset above the list's first item, and only when that item is a
     * CourierAddressItemView; other rows and positions get no offset.
     */
    class CourierItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (view is CourierAddressItemView && position == 0) {
                outRect.top = 16.dp
            }
        }
    }

    /**
     * Registered in onStart and removed in onStop, so slide and state events are handled only
     * while the fragment is started.
     */
    private val bottomSheetCallback = object : DMBottomSheetBehaviour.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Maps the slide offset to 2 × offset − 1: at 0.5 the button alpha is 0, at 0.75 it is
            // 0.5, and at 1.0 the button is fully opaque.
            next.alpha = slideOffset - (1 - slideOffset)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // collapsed
                4 -> {
                    // When the sheet reaches the collapsed state, the shared state moves to MAP if
                    // it is not there yet, and an expand is queued for 600 ms later. Focus and
                    // keyboard are cleared in every case.
                    if (viewModel.bottomSheetState.value != CourierSelectAddressDelegate.BottomSheetState.MAP) {
                        viewModel.bottomSheetState.value = CourierSelectAddressDelegate.BottomSheetState.MAP
                        expand()
                    }
                    search.removeFocus()
                    KeyboardUtils.hideKeyboard(fragment)
                }
            }
        }
    }

    /**
     * Entry point from the fragment's onViewCreated; views must be bound before the observers that
     * read them are registered.
     */
    fun onViewCreated(view: View) {
        init(view)
        setupObservers()
    }

    /**
     * courierUiEnabled here reflects the last enable or disable that has already run; an enable
     * that is still posted does not start courier mode.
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
     * Removes the observers on these LiveData for the destroyed view, and drops the location view
     * reference so later safe calls on it do nothing.
     */
    fun onDestroyView() {
        viewModel.basketListToolbar.removeObservers(fragment.viewLifecycleOwner)
        viewModel.content.removeObservers(fragment.viewLifecycleOwner)
        viewModel.search.removeObservers(fragment.viewLifecycleOwner)
        requestUserLocationView?.setOnClickListener(null)
        requestUserLocationView = null
    }

    /**
     * Returns true when the press was consumed: outside MAP state it clears search focus and
     * switches back to MAP. In MAP state it returns false, leaving the press to the host.
     */
    fun onBackPressHandle(): Boolean {
        if (viewModel.bottomSheetState.value != CourierSelectAddressDelegate.BottomSheetState.MAP) {
            search.removeFocus()
            viewModel.bottomSheetState.value = CourierSelectAddressDelegate.BottomSheetState.MAP
            return true
        }

        return false
    }

    /**
     * Posted to the fragment's view, so the layout changes run on a later main-loop pass. When the
     * fragment has no view, nothing is scheduled and the flag does not change.
     */
    fun enable() {
        fragment.view?.post { runEnableLayout() }
    }

    fun disable() {
        fragment.view?.post { runDisableLayout() }
    }

    /**
     * Hides all courier controls and queues a collapse. Clearing courierUiEnabled first makes the
     * guarded apply methods ignore state that arrives afterwards.
     */
    private fun runDisableLayout() {
        courierUiEnabled = false

        icon.gone()

        bottomSheet.gone()
        favoritesList.gone()
        providerSwitcher.gone()
        requestUserLocationView?.gone()

        bottomSheet.isEnabled = true

        collapse()
    }

    /**
     * Shows the courier controls again; the provider switcher appears only if showProviderSwitcher
     * currently holds true. State that was dropped while the UI was disabled is not reapplied
     * here.
     */
    private fun runEnableLayout() {
        courierUiEnabled = true

        icon.visible()

        bottomSheet.visible()
        favoritesList.visible()

        if (viewModel.showProviderSwitcher.value == true) {
            providerSwitcher.visible()
        }

        requestUserLocationView?.visible()

        bottomSheet.isEnabled = false
    }

    /**
     * Idle hides the progress view and shows the sheet, Empty shows both, and Progress shows the
     * progress view and hides the sheet. The state is then bound to the progress view in every
     * case.
     */
    private fun applyGlobalRequestState(state: RequestState) {
        if (!courierUiEnabled) {
            return
        }

        when (state) {
            is RequestState.Idle -> {
                globalProgress.hide()
                bottomSheet.show()
            }
            is RequestState.Empty -> {
                globalProgress.show()
                bottomSheet.show()
            }
            is RequestState.Progress -> {
                globalProgress.show()
                bottomSheet.hide()
            }
        }

        globalProgress.bindState(state)
    }

    /**
     * Uses the same mapping as the global handler but drives the streets progress view. Both
     * handlers act on the same bottom sheet, so whichever call runs later decides whether it is
     * shown.
     */
    private fun applyStreetsRequestState(state: RequestState) {
        if (!courierUiEnabled) {
            return
        }

        when (state) {
            is RequestState.Idle -> {
                streetsProgress.hide()
                bottomSheet.show()
            }
            is RequestState.Empty -> {
                streetsProgress.show()
                bottomSheet.show()
            }
            is RequestState.Progress -> {
                streetsProgress.show()
                bottomSheet.hide()
            }
        }

        streetsProgress.bindState(state)
    }

    /**
     * INPUT and the fallback branch (MAP, any other value or null) reset the container's minimum
     * height and show the location button. SEARCH raises the minimum height to 1000 dp and hides
     * the button. Only the fallback branch also hides the keyboard.
     */
    private fun applyBottomSheetState(state: CourierSelectAddressDelegate.BottomSheetState?) {
        if (!courierUiEnabled) {
            return
        }

        when (state) {
            CourierSelectAddressDelegate.BottomSheetState.INPUT -> {
                l_2.a(bottomSheet, b_2())

                bottomSheetContainer.minimumHeight = 0

                setVisibilityRecycler()
                setVisibilityAdditionalFields()
                setVisibilityNextButton()

                requestUserLocationView?.visible()
            }
            CourierSelectAddressDelegate.BottomSheetState.SEARCH -> {
                bottomSheetContainer.minimumHeight = 1000.dp

                setVisibilityRecycler()
                setVisibilityAdditionalFields()
                setVisibilityNextButton()

                requestUserLocationView?.gone()
            }
            else -> {
                l_2.a(bottomSheet, b_2())
                bottomSheetContainer.minimumHeight = 0

                setVisibilityRecycler()
                KeyboardUtils.hideKeyboard(fragment)
                setVisibilityAdditionalFields()
                setVisibilityNextButton()

                requestUserLocationView?.visible()
            }
        }
    }

    /**
     * The switch is checked exactly when the provider is YANDEX; null or any other provider leaves
     * it unchecked.
     */
    private fun applyLocationProvider(provider: LocationProvider?) {
        providerSwitcher.isChecked = provider == LocationProvider.YANDEX
    }

    private fun applyFittingLinkState(state: FittingLinkItem.State) {
        fittingLink.bindState(state)
    }

    /**
     * Passes the switch's checked state after the click has already toggled it.
     */
    private fun onProviderSwitchClicked(v: View) {
        viewModel.switchLocationProvider(providerSwitcher.isChecked)
    }

    private fun applyAdditionalFieldsState(state: CourierAddressAdditionalItem.State?) {
        if (state != null) {
            additionalFields.bindState(state)
        }
    }

    /**
     * A missing zoom falls back to 17: a null zoom moves to (lat, lon) at 17.0, while a zoom of 12
     * moves there at 12.0.
     */
    private fun applyMapPosition(position: CourierSelectAddressDelegate.Position?) {
        if (position != null) {
            if (position.zoom == null) {
                shopMapView.moveTo(position.lat, position.lon, 17.0F)
            } else {
                shopMapView.moveTo(position.lat, position.lon, position.zoom.toFloat())
            }
        }
    }

    /**
     * The switcher is visible only when the state is true and the courier UI is enabled; null,
     * false or a disabled UI all hide it.
     */
    private fun applyProviderSwitcherVisibility(state: Boolean?) {
        val visible = state == true
        if (visible && courierUiEnabled) {
            providerSwitcher.visible()
        } else {
            providerSwitcher.gone()
        }
    }

    /**
     * After binding, the visibility rule is applied again, so the button stays hidden unless the
     * content is empty and the address is valid.
     */
    private fun applyNextButtonState(state: BigButtItem.State) {
        next.bindState(state)
        setVisibilityNextButton()
    }

    private fun applySearchInputState(state: InputItem.State) {
        search.bindState(state)
    }

    /**
     * Any non-null value hides the keyboard, including false; only null is ignored.
     */
    private fun onFlagChanged(boolean: Boolean?) {
        if (boolean != null) {
            KeyboardUtils.hideKeyboard(fragment)
        }
    }

    /**
     * Requests fine and coarse location with request code 777, then resets the flag to false. That
     * reset fires this observer again, which does nothing for false, so the request is not
     * repeated.
     */
    private fun onPermissionDenied(permissionDenied: Boolean?) {
        if (permissionDenied != null && permissionDenied) {
            fragment.requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                777
            )

            viewModel.permissionDenied.value = false
        }
    }
}
