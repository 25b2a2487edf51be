/*
 * Adapts the shared stores map screen for a product. The constructor starts two collectors on the
 * fragment's view lifecycle, each running only while the view is at least STARTED. One pushes
 * regions into the map view, and the other picks the store list title from the buy-now delivery
 * type. After the base setup, onViewCreated shows the list title, hides both filter controls, and
 * sets the sheet peek height and margins in dp.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.store

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.store.StoresMapDelegate
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setMarginBottom
import ru.melvilor.dmbonus.ext.setMarginTop
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class ProductStoresFragmentDelegate(
    fragment: Fragment,
    shopMapView: DmMapView,
    viewModel: ProductStoresViewModelDelegate,
) : StoresMapDelegate(fragment, shopMapView, viewModel) {

    /**
     * The init block reads viewLifecycleOwner, which throws if the fragment has no view yet, so
     * the delegate must be built once the view exists.
     */
    init {
        val regionsOwner = fragment.viewLifecycleOwner
        regionsOwner.lifecycleScope.launch {
            regionsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.regions.collect { shopMapView.addRegions(it) }
            }
        }
        val buyNowOwner = fragment.viewLifecycleOwner
        buyNowOwner.lifecycleScope.launch {
            buyNowOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.buyNowData.collect {
                    // A null buyNowData value, or any delivery type other than "pos", selects the
                    // shops title.
                    storeListTitle?.text = if (it?.deliveryType == "pos") {
                        fragment.getString(R.string.poss)
                    } else {
                        fragment.getString(R.string.shops)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        storeListTitle?.show()
        filterOnList?.hide()
        filterOnMap?.hide()
        filterOnMap = null
        bottomSheetBehavior?.peekHeight = PEEK_HEIGHT.dpToPx()

        userLocationContainer?.setMarginBottom(USER_LOCATION_MARGIN.dpToPx())
        storeListTopViews?.setMarginTop(STORE_LIST_MARGIN.dpToPx())
    }

    companion object {
        private const val STORE_LIST_MARGIN = 8
        private const val USER_LOCATION_MARGIN = 136
        private const val PEEK_HEIGHT = 168
    }
}
