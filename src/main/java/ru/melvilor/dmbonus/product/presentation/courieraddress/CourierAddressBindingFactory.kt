/*
 * Builds a ProductDetailsBinding for the courier address screen from an already inflated root view
 * by looking up each child view by ID. Implementing (View) -> ProductDetailsBinding lets an
 * instance be passed wherever a binding factory function is expected. Lookups run in a fixed
 * order, and the first missing ID aborts the whole build with a NullPointerException naming that
 * resource, so a layout mismatch fails at bind time rather than on first use. Some views are
 * looked up only to confirm they exist and are not stored in the binding.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.yandex.mapkit.mapview.MapView
import ru.melvilor.dmbonus.product.databinding.ProductDetailsBinding
import ru.melvilor.dmbonus.ui.buynow.BuyNowView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state, so one instance can be reused for any number of root views.
 */
class CourierAddressBindingFactory : (View) -> ProductDetailsBinding {
    override fun invoke(rootView: View): ProductDetailsBinding {
        // findChildViewById returns null instead of throwing when the ID is absent, so each result
        // is checked right after the lookup.
        val addressSubtitle = ViewBindings.findChildViewById<DmTextView>(rootView, R.id.address_subtitle)
        if (addressSubtitle == null) {
            // getResourceName yields the full package:type/entry name, so the message points at
            // the exact ID in the layout.
            val missingId = rootView.resources.getResourceName(R.id.address_subtitle)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val addressTitle = ViewBindings.findChildViewById<DmTextView>(rootView, R.id.address_title)
        if (addressTitle == null) {
            val missingId = rootView.resources.getResourceName(R.id.address_title)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val attentionContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.attention_container)
        if (attentionContainer == null) {
            val missingId = rootView.resources.getResourceName(R.id.attention_container)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // attention_icon and attention_title are only checked for presence and are not passed to
        // ProductDetailsBinding.
        if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.attention_icon) == null) {
            val missingId = rootView.resources.getResourceName(R.id.attention_icon)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        if (ViewBindings.findChildViewById<DmTextView>(rootView, R.id.attention_title) == null) {
            val missingId = rootView.resources.getResourceName(R.id.attention_title)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // This view is later shown, hidden and bound by CourierAddressStateCollector through
        // binding.courierAddressBuyNow.
        val buyNow = ViewBindings.findChildViewById<BuyNowView>(rootView, R.id.courier_address_buy_now)
        if (buyNow == null) {
            val missingId = rootView.resources.getResourceName(R.id.courier_address_buy_now)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val courierAddressMap = ViewBindings.findChildViewById<MapView>(rootView, R.id.courier_address_map)
        if (courierAddressMap == null) {
            val missingId = rootView.resources.getResourceName(R.id.courier_address_map)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // Found as a plain View, so any view type under this ID in the layout satisfies the check.
        val courierAddressMapTouchInterceptor =
                ViewBindings.findChildViewById<View>(rootView, R.id.courier_address_map_touch_interceptor)
        if (courierAddressMapTouchInterceptor == null) {
            val missingId =
                    rootView.resources.getResourceName(R.id.courier_address_map_touch_interceptor)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val deliveryContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.delivery_container)
        if (deliveryContainer == null) {
            val missingId = rootView.resources.getResourceName(R.id.delivery_container)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val deliveryDivider = ViewBindings.findChildViewById<View>(rootView, R.id.delivery_divider)
        if (deliveryDivider == null) {
            val missingId = rootView.resources.getResourceName(R.id.delivery_divider)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val deliveryInfo = ViewBindings.findChildViewById<DmTextView>(rootView, R.id.delivery_info)
        if (deliveryInfo == null) {
            val missingId = rootView.resources.getResourceName(R.id.delivery_info)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val deliveryInfoProgress =
                ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.delivery_info_progress)
        if (deliveryInfoProgress == null) {
            val missingId = rootView.resources.getResourceName(R.id.delivery_info_progress)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // delivery_title, like express_icon and express_title below, must exist but is not handed
        // to the binding.
        if (ViewBindings.findChildViewById<DmTextView>(rootView, R.id.delivery_title) == null) {
            val missingId = rootView.resources.getResourceName(R.id.delivery_title)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val expressContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.express_container)
        if (expressContainer == null) {
            val missingId = rootView.resources.getResourceName(R.id.express_container)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.express_icon) == null) {
            val missingId = rootView.resources.getResourceName(R.id.express_icon)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val expressInfo = ViewBindings.findChildViewById<DmTextView>(rootView, R.id.express_info)
        if (expressInfo == null) {
            val missingId = rootView.resources.getResourceName(R.id.express_info)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        if (ViewBindings.findChildViewById<DmTextView>(rootView, R.id.express_title) == null) {
            val missingId = rootView.resources.getResourceName(R.id.express_title)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // Last required lookup; getting past it means all thirteen stored child views and the five
        // presence-only views were found.
        val toolbarView = ViewBindings.findChildViewById<DmToolbarView>(rootView, R.id.toolbar_view)
        if (toolbarView == null) {
            val missingId = rootView.resources.getResourceName(R.id.toolbar_view)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The root is cast to ConstraintLayout, so a layout with another root type fails here with
        // a ClassCastException even after every ID check passes. The arguments are positional, so
        // their order must match the ProductDetailsBinding constructor.
        return ProductDetailsBinding(
            rootView as ConstraintLayout,
            addressSubtitle, addressTitle, attentionContainer,
            buyNow, courierAddressMap, courierAddressMapTouchInterceptor,
            deliveryContainer, deliveryDivider, deliveryInfo, deliveryInfoProgress,
            expressContainer, expressInfo, toolbarView
        )
    }
}
