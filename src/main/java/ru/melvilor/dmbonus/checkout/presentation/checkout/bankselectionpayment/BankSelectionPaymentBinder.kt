/*
 * Builds a CheckoutMainBinding from a root view that is already inflated. Each required child is
 * looked up by its ID with ViewBindings.findChildViewById. The first one that is absent stops the
 * build with a NullPointerException that names the missing resource, so a layout that drops or
 * renames any of these IDs fails at bind time rather than on first use. Two of the looked-up views
 * are only checked for presence and are never stored. The root itself must be a ConstraintLayout.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.checkout.databinding.CheckoutMainBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

class BankSelectionPaymentBinder : Function1<View, CheckoutMainBinding> {

    override fun invoke(view: View): CheckoutMainBinding {
        // The nullable cast lets a missing view reach the elvis operator, but a view found under
        // the ID with a different type throws ClassCastException instead.
        val buttonItemView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.big_butt_item_view) as ButtonItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.big_butt_item_view))
            )
        // Lookups run top to bottom, so when several IDs are missing, only the first one's name
        // reaches the exception message.
        val toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dm_toolbar_view) as DmToolbarView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.dm_toolbar_view))
            )
        // Required in the layout but not kept in the binding
        androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.image_view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.image_view))
            )
        androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.linear_layout_compat) as LinearLayoutCompat?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.linear_layout_compat))
            )
        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.recycler_view))
            )
        // Typed only as View, so any widget class under this ID passes the check.
        val scrollDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.scroll_divider) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.scroll_divider))
            )
        val searchInputView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.search_input_view) as TextFieldItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.search_input_view))
            )
        // This view and the label below share a type, so swapping their IDs would still compile
        // and bind; only their constructor positions tell them apart.
        val textItemView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_item_view) as DmTextItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.text_item_view))
            )
        val textItemViewLabel = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_item_view_label) as DmTextItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.text_item_view_label))
            )
        // Argument order must match the binding constructor's parameter order, and the root cast
        // throws ClassCastException if the layout's root is not a ConstraintLayout.
        return CheckoutMainBinding(
            view as ConstraintLayout,
            buttonItemView,
            toolbarView,
            recyclerView,
            scrollDivider,
            searchInputView,
            textItemView,
            textItemViewLabel
        )
    }
}
