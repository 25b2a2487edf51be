/*
 * Connects a fragment's store-selection screen (map view, search input, a store-list bottom sheet,
 * a filter bottom sheet, progress views and a user-location button) to the streams exposed by a
 * StoresSelectDelegate, and passes user actions back to it. onViewCreated must run before anything
 * else, since it assigns the lateinit views that disable, enable, the sheet callbacks and back
 * handling read. Each init step starts a collector in the view lifecycle scope, so collection ends
 * with the view. The two sheet callbacks hand dragging back and forth so only the active sheet
 * accepts drags, and the list sheet's last state is kept in the view model so it is restored when
 * the view is rebuilt.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ext.KeyboardUtils

import kotlinx.coroutines.flow.collect

import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.ui.MultipleBottomSheetBehavior
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtonsView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.searchinput.SearchInputView
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show

class StoresUiDelegate(
    private val fragment: Fragment,
    internal val shopMapView: DmMapView,
    private val viewModel: StoresSelectDelegate
) {

    /**
     * Assigned in onViewCreated; touching any lateinit field before that throws.
     */
    private lateinit var search: SearchInputView
    private lateinit var filterBottomSheet: View
    private lateinit var filterOnMap: RecyclerView
    private lateinit var listBottomSheet: View
    /**
     * Both behaviors stay null until their init step runs, which is why every access goes through
     * a safe call.
     */
    private var bottomSheetBehavior: MultipleBottomSheetBehavior<LinearLayout>? = null
    private var filterBottomSheetBehavior: MultipleBottomSheetBehavior<LinearLayout>? = null
    private var requestUserLocationView: View? = null

    /**
     * On expand or drag it recomputes list visibility, records the state in the view model for the
     * next restore, and gives dragging to the list sheet while locking the filter sheet. On
     * collapse it also clears search focus, so a later tap on the field gains focus again and
     * re-expands the sheet through onSearchFocusChanged. Settling and hidden states are ignored.
     */
    private val bottomSheetCallback = object : DMBottomSheetBehaviour.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_DRAGGING -> {
                    generateListState()
                    viewModel.lastBottomSheetState = newState
                    bottomSheetBehavior?.allowDragging = true
                    filterBottomSheetBehavior?.allowDragging = false
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    generateListState()
                    viewModel.lastBottomSheetState = newState
                    search.removeFocus()
                    KeyboardUtils.hideKeyboard(fragment)
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    fun disable() {
        // Posted to the view's queue, so it runs on a later main-thread pass; if the fragment has
        // no view, nothing happens.
        fragment.view?.post {
            listBottomSheet.hide()
            filterOnMap.hide()
            shopMapView.hintsEnabled = false
            shopMapView.hidePins()
            shopMapView.hideHints()
            shopMapView.moveToBoundingBoxEnabled = false
            requestUserLocationView?.hide()
        }
    }

    fun enable() {
        // Mirror of disable; also posted, and skipped when the fragment has no view.
        fragment.view?.post {
            listBottomSheet.show()
            filterOnMap.show()
            shopMapView.hintsEnabled = true
            shopMapView.moveToBoundingBoxEnabled = true
            shopMapView.showPins()
            shopMapView.showHints()
            requestUserLocationView?.show()
        }
    }

    /**
     * Returns true when a back press collapsed a sheet. The filter sheet is checked first, so one
     * press collapses at most one sheet, and the view model is told before the behavior state
     * changes.
     */
    fun onBackPressHandle(): Boolean {
        return if (filterBottomSheetBehavior != null &&
            filterBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_COLLAPSED
        ) {
            viewModel.hideFilterBottomSheet()
            filterBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else if (bottomSheetBehavior != null &&
            bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_COLLAPSED
        ) {
            viewModel.onHideShopsList()
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else {
            false
        }
    }

    fun onDestroyView() {
        viewModel.saveCameraPosition(shopMapView.cameraPosition, shopMapView.getInitialCameraPosition())
        // Drops the listener and the reference so the view is not held after the fragment's view
        // is destroyed.
        requestUserLocationView?.setOnClickListener(null)
        requestUserLocationView = null
    }

    fun onStart() {
        viewModel.start()
    }

    fun onStop() {
        viewModel.stop()
    }

    /**
     * initFullFilter runs before initStoreList, so the filter sheet callback may fire while
     * bottomSheetBehavior is still null; its safe calls skip that case. The visibility collector
     * is launched last, after every view it animates has been assigned.
     */
    fun onViewCreated(view: View) {
        initMap()
        initSearch(view)
        initFullFilter(view)
        initFilterOnMap(view)
        initListProgress(view)
        initStoreList(view)
        initCommonProgress(view)
        initRequestUserLocationView(view)

        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.mapControlVisibility.collect { showMapControls ->
                if (showMapControls) {
                    // Fading in happens only if an earlier hide left the row below full opacity,
                    // so repeated true values do not restart the animations.
                    if (filterOnMap.alpha < 1f) {
                        filterOnMap.animate()
                            .alpha(1f)
                            .setDuration(300L)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .start()
                        requestUserLocationView?.animate()
                            ?.alpha(1f)
                            ?.setDuration(300L)
                            ?.setInterpolator(AccelerateDecelerateInterpolator())
                            ?.start()
                        // Unlike the other animations, this slide has no duration set, so it uses
                        // the animator's default.
                        listBottomSheet.animate().translationY(0f)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .start()
                    }
                } else {
                    filterOnMap.animate()
                        .alpha(0f)
                        .setDuration(300L)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .start()
                    requestUserLocationView?.animate()
                        ?.alpha(0f)
                        ?.setDuration(300L)
                        ?.setInterpolator(AccelerateDecelerateInterpolator())
                        ?.start()
                    // Pushes the list sheet down by 56.dp while the map controls fade out; showing
                    // them again slides it back to zero.
                    listBottomSheet.animate().translationY(56.dp.toFloat())
                        .setDuration(300L)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .start()
                }
            }
        }
    }

    /**
     * Expand or drag locks the list sheet and lets the filter sheet drag. Collapse tells the view
     * model and frees the list sheet again; filter dragging is only turned off later, by the list
     * sheet's callback.
     */
    private val filterBottomSheetCallback = object : DMBottomSheetBehaviour.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_DRAGGING -> {
                    bottomSheetBehavior?.allowDragging = false
                    filterBottomSheetBehavior?.allowDragging = true
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    viewModel.hideFilterBottomSheet()
                    bottomSheetBehavior?.allowDragging = true
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // Only gaining focus matters; losing focus leaves the sheet as it is.
        if (hasFocus) {
            viewModel.onShowShopsList()
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun RecyclerView.disableListChangeAnimation() {
        // On API 28 and above the animator is kept but change animations are turned off; on older
        // versions the animator is removed, so no item animations run at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (itemAnimator as? SimpleItemAnimator)?.run {
                supportsChangeAnimations = false
            }
        } else {
            itemAnimator = null
        }
    }

    // The list is hidden while the sheet is collapsed, or when it was last expanded and no list update is requested
    private fun generateListState(updateList: Boolean = false) {
        // lastBottomSheetState is read before the callback overwrites it, so the check compares
        // against the previous state. For example, if the behavior does not report collapsed and
        // the last state is EXPANDED, a drag hides the list; the callback then stores DRAGGING, so
        // the following EXPANDED shows it again.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED ||
            (viewModel.lastBottomSheetState == BottomSheetBehavior.STATE_EXPANDED && updateList.not())
        ) {
            viewModel.onHideShopsList()
        } else {
            viewModel.onShowShopsList()
        }
    }

    private fun initCommonProgress(view: View) {
        view.findViewById<BigProgressErrorView>(R.id.select_delivery_progress).let { progressView ->
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.commonLoadState.collect { state ->
                    progressView.bindState(state)
                    // The view is bound on every state, but it is only visible while the state is
                    // not Idle.
                    when (state) {
                        is RequestState.Idle -> progressView.visibility = View.GONE
                        else -> progressView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun initFilterOnMap(view: View) {
        filterOnMap = view.findViewById(R.id.select_delivery_filter)
        // Horizontal row of filter items, fed by viewModel.filter.
        filterOnMap.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
        val filterOnMapAdapter = RecyclerAdapter()
        filterOnMap.adapter = filterOnMapAdapter
        filterOnMap.disableListChangeAnimation()
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.filter.collect { state ->
                filterOnMapAdapter.bindState(state)
            }
        }
    }

    private fun initFullFilter(view: View) {
        val fullFilter: RecyclerView = view.findViewById(R.id.select_delivery_full_filter)
        val filterButtons: FilterButtonsView = view.findViewById(R.id.select_delivery_filter_buttons)
        // Flexbox wraps the full filter items into rows instead of a single scrolling line.
        fullFilter.layoutManager = FlexboxLayoutManager(fragment.context, FlexDirection.ROW, FlexWrap.WRAP)
        val fullFilterAdapter = RecyclerAdapter()
        fullFilter.adapter = fullFilterAdapter
        fullFilter.disableListChangeAnimation()

        filterBottomSheet = view.findViewById(R.id.select_delivery_filter_bottom_sheet)
        val bottomSheetParams = filterBottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        // The unchecked cast throws unless the layout attaches a MultipleBottomSheetBehavior to
        // this sheet.
        filterBottomSheetBehavior = bottomSheetParams.behavior as MultipleBottomSheetBehavior<LinearLayout>
        filterBottomSheetBehavior?.addBottomSheetCallback(filterBottomSheetCallback)
        filterBottomSheetBehavior?.state = viewModel.lastBottomSheetState

        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.fullFilter.collect { state ->
                fullFilterAdapter.bindState(state)
            }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Drives the filter sheet from the view model; a collapse here also reaches
            // filterBottomSheetCallback, which calls hideFilterBottomSheet.
            viewModel.fullFilterShow.collect { show ->
                if (show) {
                    filterBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    filterBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.filterButtonState.collect { state ->
                if (state.selectedFilters > 0) {
                    filterButtons.bindState(state)
                    filterButtons.show()
                } else {
                    filterButtons.hide()
                }
            }
        }
    }

    private fun initListProgress(view: View) {
        val listProgress: BigProgressErrorView = view.findViewById(R.id.select_delivery_error)
        // Unlike the common progress view, this one is only bound and its visibility is never
        // changed here.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.listLoadState.collect { state ->
                listProgress.bindState(state)
            }
        }
    }

    private fun initMap() {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.mapState.collect { state ->
                shopMapView.bindState(state)
            }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.updatedPlacemarks.collect { state ->
                shopMapView.updatePlaceMarks(state)
            }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // False values are ignored; only true triggers a reset.
            viewModel.resetCameraPosition.collect { resetCamera ->
                if (resetCamera) {
                    shopMapView.resetCameraPosition()
                }
            }
        }
    }

    private fun initRequestUserLocationView(view: View) {
        requestUserLocationView = view.findViewById(R.id.select_delivery_store_user_location)
        // The !! throws if the layout has no view with this id.
        shopMapView.addCustomRequestUserLocationView(requestUserLocationView!!)
    }

    private fun initSearch(view: View) {
        search = view.findViewById(R.id.select_delivery_search)
        search.input.run {
            // The existing params get a height of 56.dp and MATCH_PARENT width, then are copied
            // into new ConstraintLayout.LayoutParams; the copy constructor used here keeps only
            // the width and height.
            layoutParams = layoutParams.also { params ->
                params.height = 56.dp
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }.run { ConstraintLayout.LayoutParams(this) }
        }
        search.input.setOnFocusChangeListener { view, hasFocus -> onSearchFocusChanged(view, hasFocus) }
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.searchState.collect { state ->
                search.bindState(state)
            }
        }
    }

    private fun initStoreList(view: View) {
        val storeList = view.findViewById<RecyclerView>(R.id.select_delivery_list).apply {
            layoutManager = LinearLayoutManager(fragment.context)
            disableListChangeAnimation()
        }
        // Passing the view model as viewItemsCallback routes item events from the list to it.
        val storeListAdapter = RecyclerAdapter(viewItemsCallback = viewModel)
        storeList.adapter = storeListAdapter

        listBottomSheet = view.findViewById(R.id.select_delivery_bottom_sheet)
        val bottomSheetParams = listBottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        // Same cast rule as the filter sheet: the layout must attach a MultipleBottomSheetBehavior
        // or this throws.
        bottomSheetBehavior = bottomSheetParams.behavior as MultipleBottomSheetBehavior<LinearLayout>
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        // Restores the sheet to the state recorded by bottomSheetCallback before the view was
        // rebuilt.
        bottomSheetBehavior?.state = viewModel.lastBottomSheetState

        // Observed as LiveData on the view lifecycle owner rather than collected as a flow, so
        // updates stop when the view is destroyed.
        viewModel.recyclerData.observe(fragment.viewLifecycleOwner) {
            storeListAdapter.bindState(it)
        }
    }
}
