/*
 * Drives the select-delivery screen's views for SelectDeliveryFragment. It holds shortcuts into
 * the binding, the three sheet behaviors and their callbacks, and it hands each bind request to a
 * small helper object built around itself. A change in sheet visibility fades the list header and
 * the filter views in and out, while showStoreList adds the basket store list child fragment to
 * its container and shows or hides it. The methods here that touch a behavior skip their work
 * while it is null, and flows are collected only while the fragment's view is at least started.
 */
package ru.melvilor.dmbonus.basemaps.store

import android.content.res.Resources
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel
import ru.melvilor.dmbonus.basemaps.container.delegate.BindStateListenerImpl
import ru.melvilor.dmbonus.basemaps.databinding.FragmentBaseSelectDeliveryBinding
import ru.melvilor.dmbonus.basemaps.store.storeList.BasketStoresFragment
import ru.melvilor.dmbonus.basepresentation.MultipleBottomSheetBehavior
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ui.mapstoreinfo.MapStoreInfo
import ru.melvilor.dmbonus.ui.mapstoreinfo.MapStoreInfoView
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class StoreSelectDeliveryController(
    val baseBinding: FragmentBaseSelectDeliveryBinding,
    val fragment: SelectDeliveryFragment,
    val shopMapView: DmMapView,
    val viewModel: StoresMapPresenter,
    val containerViewModel: SelectDeliveryMapViewModel,
    delegate: BindStateListenerImpl?
) {
    /**
     * Kept as the map's listener interface; the constructor takes the concrete implementation,
     * which may be null.
     */
    val delegate: DmMap.BindStateListener? = delegate
    val storeListBinding = baseBinding.layoutSelectDeliveryStoreList
    val filtersBinding = baseBinding.layoutSelectDeliveryFilters
    val userLocationContainer = storeListBinding.selectDeliveryStoreUserLocationContainer
    val listTopViews = storeListBinding.selectDeliveryStoreListTopViews
    val listTitle = storeListBinding.selectDeliveryStoreListTitle
    val bottomSheetFooter = storeListBinding.selectDeliveryBottomSheetContentFooter
    val filterRecycler = baseBinding.selectDeliveryFilter
    val filterContainer = baseBinding.selectDeliveryFilterContainer
    val filterList = storeListBinding.selectDeliveryFilterList
    val filterBottomSheet = filtersBinding.selectDeliveryFilterBottomSheet
    val storeInfoSheet = storeListBinding.selectDeliveryBottomSheetStoreInfo
    val searchField = storeListBinding.selectDeliverySearch
    val bottomSheetContent = storeListBinding.selectDeliveryBottomSheetContent
    val storeInfoContent = storeListBinding.selectDeliveryBottomSheetStoreInfoContent
    val storeSelectButtons = storeListBinding.selectDeliveryStoreSelectBtns
    val storeList = storeListBinding.selectDeliveryList
    val userLocationButton = storeListBinding.selectDeliveryStoreUserLocation
    val bottomSheet = storeListBinding.selectDeliveryBottomSheet
    val anotherStoreView: NotificationItemView = storeListBinding.anotherStoreView
    val updateStoresContainer = storeListBinding.selectDeliveryUpdateStores
    /** Null until the view binds the sheets and again once the view is destroyed. */
    var sheetBehavior: MultipleBottomSheetBehavior<*>? = null
    var filterSheetBehavior: MultipleBottomSheetBehavior<*>? = null
    var storeInfoSheetBehavior: MultipleBottomSheetBehavior<*>? = null

    /**
     * Each callback gets this controller so that it can reach the views and behaviors above; all
     * three are created together with the controller.
     */
    val storeClickListener = StoreBottomSheetCallback(this)
    val filterClickListener = SheetStateCallback(this)
    val bottomSheetListener = StoreBottomSheetCallback2(this)
    /** The names SelectDeliveryFragment registers them under: list, filter and store info sheets. */
    val sheetCallback get() = storeClickListener
    val filterSheetCallback get() = filterClickListener
    val storeInfoSheetCallback get() = bottomSheetListener
    /** The delay the fragment restores shadows after: its medium animation time. */
    val animationDuration: Long get() = fragment.animationDuration

    var isStoreListShown = false

    /**
     * True only when the presenter flags the basket as shown and the child fragment from
     * showStoreList exists and is visible, so it is false before the first showStoreList.
     */
    val isDeliveryListVisible: Boolean
        get() = viewModel.isBasketShown && currentFragment?.isVisible == true

    /**
     * Set by showStoreList, either to the fragment found by its tag or to a newly added one.
     */
    var currentFragment: Fragment? = null

    companion object {
        /**
         * 40% of the device screen height in pixels, read from the system resources, so a 2400 px
         * screen gives 960.
         */
        @JvmField
        val bottomSheetPeekHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.4).toInt()
        /**
         * 1000 dp converted to pixels by dpToPx.
         */
        @JvmField
        val maxSheetHeight = 1000.dp.dpToPx()

        /**
         * Does nothing while the basket list is shown. Showing fades the list header in and the
         * filter recycler out. Hiding fades the header out and brings the filter recycler back
         * only if the store info sheet is visible.
         */
        @JvmStatic
        fun updateSheetVisibility(g: StoreSelectDeliveryController, visible: Boolean) {
            g.run {
                val closeSheetFab = filterRecycler
                val listTopViews = listTopViews

                if (viewModel.isBasketShown) return
                if (visible) {
                    listTopViews.fadeIn { listTopViews.isVisible = true }
                    closeSheetFab.fadeOut { closeSheetFab.isVisible = false }
                    return
                }
                listTopViews.fadeOut { listTopViews.isVisible = false }
                if (viewModel.storeInfoVisibleState.value) {
                    closeSheetFab.fadeIn { closeSheetFab.isVisible = true }
                }
            }
        }

        @JvmStatic
        fun View.fadeIn(onStart:()->Unit) {
            animate()?.alpha(1f)?.setDuration(300)?.withStartAction {
                onStart.invoke()
            }?.setInterpolator(AccelerateDecelerateInterpolator())?.start()
        }

        /**
         * onEnd runs after the 300 ms fade to transparent finishes, so the view stays visible
         * while it fades. The end action does not run if the animation is cancelled, for example
         * by a later animate() call on the same view.
         */
        @JvmStatic
        fun View.fadeOut(onEnd:()->Unit) {
            animate()?.alpha(0f)?.setDuration(300)?.withEndAction (onEnd)?.setInterpolator(
                AccelerateDecelerateInterpolator()
            )?.start()
        }
    }

    /**
     * Works only while the presenter already flags the basket as shown. After showStoreList(false)
     * commits, that flag becomes false, and later calls return at once.
     */
    fun showStoreList(show: Boolean, animationCustom: Boolean){
        if (!viewModel.isBasketShown){
            return
        }

        if (!show) {
            fragment.hideKeyboard()
        }

        // Custom animations must be set before the operations in the transaction to apply to them;
        // the four are for enter, exit, pop enter and pop exit.
        fragment.childFragmentManager.commit {
            if (animationCustom)
                setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_down,
                    R.anim.slide_in_down,
                    R.anim.slide_out_up
                )
            // Looking the fragment up by its tag first reuses an existing one, so the list is
            // added to select_delivery_update_stores only when no fragment with that tag is found.
            currentFragment = fragment.childFragmentManager.findFragmentByTag("BASKET_STORE_FRAGMENT_TAG")
            if (currentFragment == null) {
                currentFragment = BasketStoresFragment(containerViewModel)
                add(R.id.select_delivery_update_stores, currentFragment!!, "BASKET_STORE_FRAGMENT_TAG")
            }
            // The presenter flag changes only after the transaction commits, so it follows the
            // fragment state that was actually applied.
            runOnCommit { viewModel.isBasketShown = show }
            currentFragment?.let {
                if (show) show(it) else hide(it)
            }
        }
    }
    
    /** Binds the selected store's info sheet, as StoreInfoStateHandler does for [infoView]. */
    fun bindStoreInfoState(infoView: MapStoreInfoView, state: MapStoreInfo.State?) {
        StoreInfoStateHandler(this, infoView).invoke(state)
    }

    /** Binds the filter sheet's buttons; [topIndentWhenButtonsVisible] as FilterButtonsBinder takes it. */
    fun bindButtons(state: MainButtonContainer.State?, topIndentWhenButtonsVisible: Boolean) {
        FilterButtonsBinder(this, topIndentWhenButtonsVisible).invoke(state)
    }

    /** Binds the map's state with [delegate], as MapStateBinder id 0 does. */
    fun bindMapState(state: DmMap.State) {
        MapStateBinder(this, 0).invoke(state)
    }

    /** Binds the store info sheet's select and cancel buttons, as StoreButtonsBinder does. */
    fun setButtonsState(selectButton: ButtonItemView, cancelButton: ButtonItemView, state: StoresMapPresenter.SelectStoreBtnsState?) {
        StoreButtonsBinder(this, selectButton, cancelButton).invoke(state)
    }

    /** Resets the map camera when [restore] is true, as StoreMapCameraLambda id 0 does. */
    fun restoreCameraPosition(restore: Boolean) {
        StoreMapCameraLambda(this, 0).invoke(restore)
    }

    /** The store info sheet is open in full: its description is expanded. */
    fun isDescriptionExpanded(): Boolean = storeInfoSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED

    /** Expands or collapses the store info sheet, unless it is hidden; the behavior always animates. */
    fun setDescriptionExpanded(expanded: Boolean, animate: Boolean) {
        // Returns without effect before the sheets are bound or after the view is destroyed.
        val sheet = storeInfoSheetBehavior ?: return
        if (sheet.state == BottomSheetBehavior.STATE_HIDDEN) return
        sheet.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    /** The filter sheet is open while the filters delegate is in its open (cancel) mode. */
    fun setCancelMode(isOpen: Boolean) {
        // The safe call makes this do nothing until the filter behavior is set.
        filterSheetBehavior?.setState(if (isOpen) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED)
    }

    /** The form the sheet callbacks call. */
    fun updateSheetVisibility(visible: Boolean) = updateSheetVisibility(this, visible)

    /** The form SelectDeliveryFragment calls: collects [flow] as collectInViewLifecycle does. */
    fun <T> collectFlow(flow: Flow<T>, block: (T) -> Unit) = flow.collectInViewLifecycle(block)

    /**
     * Launches in the view lifecycle scope, so collection ends with the view. repeatOnLifecycle
     * cancels the collector when the view stops and starts it again on each start, so block may
     * see values again after the user returns to the screen.
     */
    fun <T> Flow<T>.collectInViewLifecycle(block: (T) -> Unit) {
        val viewMaps = fragment.viewLifecycleOwner
        viewMaps.lifecycleScope.launch {
            viewMaps.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@collectInViewLifecycle.collect { block(it) }
            }
        }
    }
}
