/*
 * Connects a store-selection screen's views (map, search field, horizontal filter row, store list
 * in a bottom sheet, two progress/error views and a user-location button) to the streams of a
 * StoresExpressSelectDelegate, and passes user actions back to it. onViewCreated must run first,
 * because it fills the lateinit views and the list sheet behavior that every other method touches.
 * Changes in the list sheet's state go through bottomSheetCallback into generateListState. That
 * reports to the delegate whether the list is shown, and the state is stored in the delegate so
 * the sheet reopens in it. The host fragment drives enable/disable, back handling, onStart and
 * onDestroyView.
 */
package ru.melvilor.dmbonus.presentation.expressmap

import android.os.Build
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ext.hideKeyboard
import kotlinx.coroutines.flow.collect
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.basepresentation.MultipleBottomSheetBehavior
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.searchinput.SearchInputView
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.ui.storesmap.StoreDecorator
import ru.melvilor.dmbonus.zoo.R

class StoresExpressUiDelegate(
    private val fragment: Fragment,
    val shopMapView: DmMapView,
    private val viewModel: StoresExpressSelectDelegate
) {

    /**
     * Null until initStoreList runs; every use goes through a null check, so calls made earlier do
     * nothing to the sheet.
     */
    private var bottomSheetBehavior: MultipleBottomSheetBehavior<LinearLayout>? = null
    private var filterBottomSheetBehavior: MultipleBottomSheetBehavior<LinearLayout>? = null
    private var filterBottomSheet: View? = null
    /**
     * Grows by one on each updatedPlacemarks emission and is never reset, so each synthesized map
     * state gets a different id.
     */
    private var placemarksUpdateCount = 0

    /**
     * Assigned in initStoreList; disable, enable and the mapControlVisibility collector throw
     * UninitializedPropertyAccessException if they touch it before then.
     */
    private lateinit var listBottomSheet: View
    internal var requestUserLocationView: View? = null

    /**
     * The list counts as hidden when the sheet is collapsed, or when the last recorded state is
     * EXPANDED and updateList is false. The callbacks call this before recording the new state.
     * Moving from EXPANDED to DRAGGING therefore reports hidden, while moving from COLLAPSED to
     * EXPANDED reports shown.
     */
    private fun generateListState(updateList: Boolean = false) {
        val isCollapsed = bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED
        if (isCollapsed || (viewModel.lastBottomSheetState == BottomSheetBehavior.STATE_EXPANDED && updateList.not())) {
            viewModel.onHideShopsList()
        } else {
            viewModel.onShowShopsList()
        }
    }

    fun disable() {
        // Posted to the view's queue, so it runs after the current frame's work; if the fragment
        // has no view, nothing happens. It hides the list sheet, the filter row, pins, hints and
        // the location button, and stops camera moves to the bounding box.
        fragment.view?.post {
            listBottomSheet.hide()
            filterOnMap.hide()
            shopMapView.setHintsEnabled(false)
            shopMapView.hidePins()
            shopMapView.hideHints()
            shopMapView.setMoveToBoundingBoxEnabled(false)
            requestUserLocationView?.hide()
        }
    }

    fun enable() {
        // Mirror of disable: it turns bounding-box moves and hints back on before showing pins and
        // hints.
        fragment.view?.post {
            listBottomSheet.show()
            filterOnMap.show()
            shopMapView.setHintsEnabled(true)
            shopMapView.setMoveToBoundingBoxEnabled(true)
            shopMapView.showPins()
            shopMapView.showHints()
            requestUserLocationView?.show()
        }
    }

    // disableListChangeAnimation отключает анимацию изменения элементов списка
    private fun disableListChangeAnimation(recyclerView: RecyclerView) {
        // From Android P, an existing SimpleItemAnimator is kept with only change animations
        // switched off. Below P, the animator is removed, which also drops add, remove and move
        // animations.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                val itemAnimator = recyclerView.itemAnimator
                if (itemAnimator is SimpleItemAnimator) {
                    itemAnimator.supportsChangeAnimations = false
                }
            }
            else -> recyclerView.itemAnimator = null
        }
    }

    // bottomSheetCallback нужен, чтобы следить за состоянием шторки
    private val bottomSheetCallback = object : DMBottomSheetBehaviour.BottomSheetCallback() {

        // States other than EXPANDED, DRAGGING and COLLAPSED, such as SETTLING, are ignored, so
        // lastBottomSheetState keeps its previous value through them.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.STATE_DRAGGING -> {
                    generateListState()
                    viewModel.lastBottomSheetState = newState
                    // While the list sheet is open or being dragged, it intercepts touches and the
                    // filter sheet stops doing so.
                    bottomSheetBehavior?.touchInterceptEnabled = true
                    filterBottomSheetBehavior?.touchInterceptEnabled = false
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    generateListState()
                    viewModel.lastBottomSheetState = newState
                    // Collapsing the list drops search focus and closes the keyboard; the focus
                    // listener in initSearch then gets hasFocus false and does nothing.
                    search.removeFocus()
                    fragment.hideKeyboard()
                }
            }
        }


        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // nothing
        }
    }

    private val filterBottomSheetCallback = object : DMBottomSheetBehaviour.BottomSheetCallback() {

        // Hands touch interception to the filter sheet while it is open or dragged. On collapse,
        // only the list sheet's flag is turned back on; the filter sheet's flag stays as it was.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.STATE_DRAGGING -> {
                    bottomSheetBehavior?.touchInterceptEnabled = false
                    filterBottomSheetBehavior?.touchInterceptEnabled = true
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    bottomSheetBehavior?.touchInterceptEnabled = true
                }
            }
        }


        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // nothing
        }
    }

    internal lateinit var search: SearchInputView
    private fun initSearch(view: View) {
        search = view.findViewById(R.id.select_delivery_search)
        // Focusing the search input reports the list as shown and expands the sheet. The expansion
        // then reaches bottomSheetCallback, which runs generateListState again.
        search.input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.onShowShopsList()
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // The collector is tied to the view lifecycle, not the fragment's, so it is cancelled when
        // the view is destroyed and a new one starts with each onViewCreated.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.searchState.collect { searchViewData ->
                search.bindState(searchViewData)
            }
        }
    }

    internal lateinit var filterOnMap: RecyclerView
    private fun initFilterOnMap(view: View) {
        filterOnMap = view.findViewById(R.id.select_delivery_filter)

        filterOnMap.layoutManager = LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)

        val adapter = RecyclerAdapter()
        filterOnMap.adapter = adapter
        disableListChangeAnimation(filterOnMap)

        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.filter.collect {
                adapter.bindState(it)
            }
        }
    }

    private fun initListProgress(view: View) {
        val errorView = view.findViewById<BigProgressErrorView>(R.id.select_delivery_error)
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.listLoadState.collect {
                errorView.bindState(it)
            }
        }
    }

    private fun initCommonProgress(view: View) {
        val errorView = view.findViewById<BigProgressErrorView>(R.id.select_delivery_progress)
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.commonLoadState.collect {
                errorView.bindState(it)
                // This view is removed from layout entirely for Idle and shown for any other
                // RequestState, whereas the list error view leaves visibility to bindState.
                if (it is RequestState.Idle) errorView.visibility = View.GONE else errorView.visibility = View.VISIBLE
            }
        }
    }

    private fun initStoreList(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.select_delivery_list)

        recyclerView.layoutManager = LinearLayoutManager(fragment.context)

        StoreDecorator().let {
            recyclerView.addItemDecoration(it)
        }
        disableListChangeAnimation(recyclerView)

        val rvAdapter = RecyclerAdapter(infinityCallbacks = viewModel)
        recyclerView.adapter = rvAdapter


        listBottomSheet = view.findViewById(R.id.select_delivery_bottom_sheet)
        // The sheet's layout params must be CoordinatorLayout params whose behavior is a
        // MultipleBottomSheetBehavior; otherwise this cast throws.
        bottomSheetBehavior = (listBottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as MultipleBottomSheetBehavior<LinearLayout>
        bottomSheetBehavior!!.addBottomSheetCallback(bottomSheetCallback)
        // Restores the state saved in the delegate by the callbacks, so a recreated view reopens
        // the sheet as the user left it.
        bottomSheetBehavior?.state = viewModel.lastBottomSheetState

        // Unlike the other streams, recyclerData is LiveData; observing it with viewLifecycleOwner
        // stops updates when the view is destroyed.
        viewModel.recyclerData.observe(fragment.viewLifecycleOwner, Observer { rvAdapter.bindState(it) })
    }

    private fun initMap() {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.mapState.collect {
                shopMapView.bindState(it)
            }
        }

        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Only placemarks and id change in the current map state. For example, with state id
            // 5, the first emission binds id -6 and the next binds -7, even though mapState itself
            // is unchanged.
            viewModel.updatedPlacemarks.collect {
                // The view re-adds placemarks only for a new state id: a negative one is none the delegate's states take.
                shopMapView.bindState(viewModel.mapState.value.let { state -> state.copy(id = -(state.id + 1 + placemarksUpdateCount++), placeMarks = it) })
            }
        }

        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.resetCameraPosition.collect {
                // A false emission is ignored; only true moves the camera back.
                if (it) shopMapView.resetCameraPosition()
            }
        }
    }

    private fun initRequestUserLocationView(view: View) {
        requestUserLocationView = view.findViewById(R.id.select_delivery_store_user_location)
        // Throws if the layout has no view with this id.
        shopMapView.addCustomRequestUserLocationView(requestUserLocationView!!)
    }

    /**
     * Returns true when it consumed the press. An open list sheet is collapsed first, and the
     * delegate is told the list is hidden. Otherwise an open filter sheet is collapsed. Only one
     * sheet closes per press; false lets the host handle back.
     */
    fun onBackPressHandle(): Boolean {
        // Если список шопов открыт, то мы его закрываем и блочим нажатие назад
        if (bottomSheetBehavior != null && bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_COLLAPSED) {
            viewModel.onHideShopsList()
            bottomSheetBehavior?.apply {
                this.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            return true
        }
        if (filterBottomSheetBehavior != null && filterBottomSheetBehavior!!.state != BottomSheetBehavior.STATE_COLLAPSED) {
            filterBottomSheetBehavior?.apply {
                this.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            return true
        }

        return false
    }

    fun onStart() {
        viewModel.start()
    }

    fun onDestroyView() {
        // Both the current and the initial camera positions are handed to the delegate before the
        // view goes away.
        viewModel.saveCameraPosition(
                shopMapView.cameraPosition,
                shopMapView.initialCameraPosition
        )
        requestUserLocationView?.setOnClickListener(null)
        // Dropping the reference makes the ?. calls in disable, enable and the visibility
        // animation skip the button until the next onViewCreated.
        requestUserLocationView = null
    }

    /**
     * initStoreList must come before the visibility collector below, since that collector uses
     * listBottomSheet; initSearch's focus listener reaches the sheet behavior only through a null
     * check.
     */
    fun onViewCreated(view: View) {
        initMap()
        initSearch(view)
        initFilterOnMap(view)
        initListProgress(view)
        initStoreList(view)
        initCommonProgress(view)
        initRequestUserLocationView(view)

        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.mapControlVisibility.collect {
                if (it) {
                    // Showing animates only when the filter row's alpha is below 1, that is, after
                    // a hide, so repeated true emissions start nothing. The sheet's slide back has
                    // no duration set, so it uses the animator's default.
                    if (filterOnMap.alpha < 1f) {
                        filterOnMap.animate().alpha(1f).setDuration(300).setInterpolator(AccelerateDecelerateInterpolator()).start()
                        requestUserLocationView?.animate()?.alpha(1f)?.setDuration(300)?.setInterpolator(AccelerateDecelerateInterpolator())?.start()
                        listBottomSheet.animate().translationY(0f).setInterpolator(AccelerateDecelerateInterpolator()).start()
                    }
                } else {
                    // Hiding fades the filter row and location button out and moves the sheet 40dp
                    // down, all over 300 ms. This runs on every false emission, even when already
                    // hidden.
                    filterOnMap.animate().alpha(0f).setDuration(300).setInterpolator(AccelerateDecelerateInterpolator()).start()
                    requestUserLocationView?.animate()?.alpha(0f)?.setDuration(300)?.setInterpolator(AccelerateDecelerateInterpolator())?.start()
                    listBottomSheet.animate().translationY(40.dp.toFloat()).setDuration(300).setInterpolator(AccelerateDecelerateInterpolator()).start()
                }
            }
        }
    }

}
