/*
 * Customizes the shared courier map screen for the product map, all in onViewCreated after the
 * base setup runs. It shows the address title and enables it, anchors the user location button to
 * the scroll view when there is one, and applies a top padding and a search margin.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.courier

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import ru.melvilor.dmbonus.basemaps.courier.CourierMapDelegate
import ru.melvilor.dmbonus.basemaps.courier.CourierSelectAddressDelegate
import ru.melvilor.dmbonus.ext.setMarginTop
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.utils.dpToPx

class ProductCourierFragmentDelegate(
    fragment: Fragment,
    shopMapView: DmMapView,
    viewModel: CourierSelectAddressDelegate,
) : CourierMapDelegate(fragment, shopMapView, viewModel) {

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        addressTitle?.visibility = View.VISIBLE
        titleEnabled = true

        scrollView?.let {
            // Anchor the user location button to the scroll view
            val lp = (userLocationContainer?.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                anchorId = it.id
            }
            // Assigning the params back is what makes the parent lay the view out with the new
            // anchor.
            userLocationContainer?.layoutParams = lp
        }
        // Both constants are in dp and are turned into pixels by dpToPx before use.
        userLocationContainer?.setPadding(0, USER_LOCATION_PADDING.dpToPx(), 0, 0)
        search?.setMarginTop(SEARCH_MARGIN_TOP.dpToPx())
    }

    companion object {
        private const val USER_LOCATION_PADDING = 8
        private const val SEARCH_MARGIN_TOP = 8
    }
}
