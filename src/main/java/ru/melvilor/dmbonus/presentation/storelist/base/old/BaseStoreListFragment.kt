/*
 * Shows stores on a map with a draggable bottom-sheet list and a filter strip, all driven by a
 * BaseStoreListViewModel. onViewCreated calls initViews to bind the views, attaches the
 * bottom-sheet behavior, and observes the view model's LiveData into the map, list adapter, filter
 * adapter, progress and error views. Sheet state changes and back presses decide, through
 * generateListState and onBackPressHandle, whether the view model shows or hides the list. When
 * the view model cannot get a location, the fragment asks for location permissions, and a granted
 * result goes back to requestUserLocation.
 */
package ru.melvilor.dmbonus.presentation.storelist.base.old

import android.Manifest.permission
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.ext.KeyboardUtils
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.presentation.BaseFragment
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.ui.storesmap.StoreDecorator
import ru.melvilor.dmbonus.zoo.R

abstract class BaseStoreListFragment<T : Any> : BaseFragment(), DmMapView.UserLocationRequestListener {

    abstract override val viewModel: BaseStoreListViewModel<T>

    /**
     * False only during the first onViewCreated of this fragment instance. It is set true at the
     * end of that method, so later view recreations skip the permission request and pass true to
     * isForceRequestMapData.
     */
    private var fromBackStack: Boolean = false
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    /**
     * Kept on the fragment, so it outlives the view and is put back on the new behavior in
     * onViewCreated. Only the expanded, dragging and collapsed states are recorded here.
     */
    var lastBottomSheetState: Int = BottomSheetBehavior.STATE_COLLAPSED

    lateinit var shopMapView: DmMapView
    lateinit var adapter: RecyclerAdapter
    lateinit var mapFilterAdapter: RecyclerAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var filterRecyclerView: RecyclerView
    lateinit var progress: BigProgressErrorView
    lateinit var errorView: BigProgressErrorView
    lateinit var listBottomSheet: LinearLayout
    lateinit var bottomSheetContent: View
    lateinit var title: TextView

    /**
     * Settling and hidden states fall through the when, so they leave lastBottomSheetState
     * unchanged.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // generateListState runs before lastBottomSheetState is updated, so it
                    // compares against the previous state. Collapsed to expanded shows the list;
                    // expanded to dragging hides it; dragging to expanded shows it again; any move
                    // to collapsed hides it.
                    generateListState()
                    lastBottomSheetState = newState
                }
                BottomSheetBehavior.STATE_DRAGGING -> {
                    generateListState()
                    lastBottomSheetState = newState
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    generateListState()
                    lastBottomSheetState = newState
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Created enabled. onStart and onStop then toggle it, so it only handles presses while the
     * fragment is started.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A subclass gets the first chance to consume the press.
            if (onChildBackPressHandle()) {
                return
            }
            // If the sheet was already collapsed, the callback removes itself before calling
            // activity?.onBackPressed(). That way the dispatcher does not route the press back
            // here, and viewModel.close() runs afterwards.
            if (!onBackPressHandle()) {
                remove().let {
                    activity?.onBackPressed()
                    viewModel.close()
                }
            }
        }
    }

    /**
     * Subclasses return true to consume the back press, which stops the sheet handling below.
     */
    open fun onChildBackPressHandle(): Boolean = false

    /**
     * On API 28 and above the animator is kept but change animations are turned off. Below API 28
     * the animator is removed entirely.
     */
    private fun disableListChangeAnimation(recyclerView: RecyclerView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val itemAnimator = recyclerView.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
        } else {
            recyclerView.itemAnimator = null
        }
    }

    /**
     * The list is shown only when the sheet is not collapsed and it is not true that the previous
     * state was expanded while updateList is false.
     */
    private fun generateListState(updateList: Boolean = false) {
        val isCollapsed = bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED
        // The list is shown only while the sheet is neither collapsed nor left expanded without an update
        val shouldShow = !(isCollapsed || (lastBottomSheetState == BottomSheetBehavior.STATE_EXPANDED && !updateList))
        if (shouldShow) {
            viewModel.showShopsList()
        } else {
            viewModel.hideShopsList()
        }
    }

    /**
     * Linear gives a horizontal row and Flex gives rows that wrap. Any other layout type also
     * falls back to a horizontal linear row.
     */
    private fun getFilterLayoutType(): RecyclerView.LayoutManager = when (viewModel.getFilterLayoutType()) {
        is RecyclerContainerItem.LayoutType.Linear -> LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        is RecyclerContainerItem.LayoutType.Flex -> FlexboxLayoutManager(
            context,
            FlexDirection.ROW,
            FlexWrap.WRAP
        )
        else -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Returns true after hiding the list and collapsing the sheet when the sheet is open. Returns
     * false when the sheet is already collapsed or the behavior has not been attached yet.
     */
    private fun onBackPressHandle(): Boolean {
        return bottomSheetBehavior?.let {
            if (it.state != BottomSheetBehavior.STATE_COLLAPSED) {
                viewModel.hideShopsList()
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                true
            } else {
                false
            }
        } ?: false
    }

    /**
     * Every lateinit view field is assigned here and used by the observers and lifecycle methods,
     * so subclass overrides must call super. The toolbar back button goes through
     * activity?.onBackPressed(), which reaches onBackPressCallback.
     */
    open fun initViews(view: View) {
        view.findViewById<DmToolbarView>(R.id.shop_list_toolbar).bindState(
            DmToolbar.asJustBackTransparent {
                activity?.onBackPressed()
            }
        )
        progress = view.findViewById(R.id.shop_list_progress)
        shopMapView = view.findViewById(R.id.shop_list_map)
        // 40 dp is converted to pixels before it is used as the margin.
        shopMapView.setRequestUserLocationViewBottomMargin(DimensionUtils.dpToPx(40))
        recyclerView = view.findViewById(R.id.shop_list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(StoreDecorator())
        disableListChangeAnimation(recyclerView)
        adapter = RecyclerAdapter(viewModel)
        recyclerView.adapter = adapter

        filterRecyclerView = view.findViewById(R.id.shop_list_filter)
        filterRecyclerView.layoutManager = getFilterLayoutType()
        disableListChangeAnimation(filterRecyclerView)
        mapFilterAdapter = RecyclerAdapter()
        filterRecyclerView.adapter = mapFilterAdapter
        errorView = view.findViewById(R.id.shop_list_error)
        listBottomSheet = view.findViewById(R.id.shop_list_bottom_sheet)
        title = view.findViewById(R.id.shop_list_title)
    }

    /**
     * Runs once per fragment instance, unlike start(), which runs on every onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.startObservers()
    }

    override fun onDestroyView() {
        // The camera position is read while shopMapView still exists. The listener is then removed
        // so the map holds no reference back to a fragment without a view.
        viewModel.saveCameraPosition(shopMapView.cameraPosition)
        shopMapView.removeUserLocationRequestListener()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty permissions array on API 22 or lower is ignored.
        if (permissions.isEmpty() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return
        }
        // Only the first grant result is checked. On a grant, the location request is retried,
        // passing the map's waitUserLocation value.
        if (requestCode == LOCATION_MANAGER_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty()) {
            when (grantResults[0]) {
                PackageManager.PERMISSION_GRANTED -> viewModel.requestUserLocation(shopMapView.waitUserLocation)
            }
        }
    }

    override fun onRequestUserLocationClicked() {
        // A false return means the location could not be requested, so both location permissions
        // are asked for. The answer arrives in onRequestPermissionsResult.
        if (!viewModel.requestUserLocation(moveToLocation = true)) {
            requestPermissions(
                arrayOf(
                    permission.ACCESS_FINE_LOCATION,
                    permission.ACCESS_COARSE_LOCATION
                ),
                LOCATION_MANAGER_PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
        shopMapView.onStart()
        onBackPressCallback.isEnabled = true
    }

    override fun onStop() {
        super.onStop()
        shopMapView.onStop()
        viewModel.stop()
        // Disabling the back callback in onStop mirrors enabling it in onStart. The keyboard is
        // hidden whenever the fragment stops.
        onBackPressCallback.isEnabled = false
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        (listBottomSheet.layoutParams as CoordinatorLayout.LayoutParams).let {
            // Assumes the sheet's CoordinatorLayout params carry a BottomSheetBehavior; any other
            // behavior makes this cast throw.
            bottomSheetBehavior = it.behavior as BottomSheetBehavior<LinearLayout>
        }
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior?.state = lastBottomSheetState
        shopMapView.setUserLocationRequestListener(this)
        viewModel.commonLoadState.observe(viewLifecycleOwner) { state ->
            state?.let {
                progress.bindState(it)
                // The progress view is bound first. It is then hidden for Idle and shown for every
                // other state.
                if (it is RequestState.Idle) {
                    progress.visibility = View.GONE
                } else {
                    progress.visibility = View.VISIBLE
                }
            }
        }
        viewModel.titleText.observe(viewLifecycleOwner) { text ->
            title.text = text
        }
        viewModel.userLocation.observe(viewLifecycleOwner) { location ->
            shopMapView.showUserLocationLayer()
            // The location layer is always shown. The camera moves only when one of the two flags
            // is true and the location is non-null.
            if (viewModel.getMoveToLastLocation() || viewModel.getMoveToLocation()) {
                location?.let {
                    shopMapView.moveToUserLocation(it)
                }
            }
        }
        viewModel.mapData.observe(viewLifecycleOwner) { state ->
            state?.let {
                shopMapView.bindState(it)
            }
        }
        viewModel.recyclerData.observe(viewLifecycleOwner) { state ->
            state?.let {
                adapter.bindState(it)
            }
        }
        viewModel.mapFilterData.observe(viewLifecycleOwner) { list ->
            list?.let {
                mapFilterAdapter.bindState(it)
            }
        }
        viewModel.listLoadState.observe(viewLifecycleOwner) { state ->
            state?.let {
                errorView.bindState(it)
            }
        }

        // Registered with viewLifecycleOwner, so the callback is detached when the view is
        // destroyed and added again on the next onViewCreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)

        // Permissions are requested only on the first view creation, and only if the view model
        // could not request a location.
        if (!fromBackStack) {
            if (!viewModel.requestLocation()) {
                requestPermissions(
                    arrayOf(
                        permission.ACCESS_FINE_LOCATION,
                        permission.ACCESS_COARSE_LOCATION
                    ),
                    LOCATION_MANAGER_PERMISSION_REQUEST_CODE
                )
            }
        }
        // With the default isForceRequestMapData, the first creation forces a map data request
        // (fromBackStack false, so force is true). Later recreations request without force.
        requestMapData(isForceRequestMapData(fromBackStack))
        fromBackStack = true
    }

    /**
     * Open so subclasses can choose when map data is force-requested.
     */
    open fun isForceRequestMapData(fromBackStack: Boolean): Boolean = !fromBackStack

    private fun requestMapData(force: Boolean = false) {
        viewModel.requestMapData(force = force)
    }

    fun closeFragment() {
        // The callback is disabled first, so the activity's back press skips the sheet collapse
        // and viewModel.close().
        onBackPressCallback.isEnabled = false
        activity?.onBackPressed()
    }

    internal companion object {

        /**
         * Shared by both permission requests and checked in onRequestPermissionsResult.
         */
        private const val LOCATION_MANAGER_PERMISSION_REQUEST_CODE = 777
    }
}
