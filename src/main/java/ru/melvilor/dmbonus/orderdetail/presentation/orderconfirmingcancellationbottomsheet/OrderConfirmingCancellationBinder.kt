/*
 * Turns an inflated view into an OrderDetailInfoBinding by looking up its required children by id,
 * one after another. If a child is missing, the lookup stops and throws a NullPointerException
 * naming that child's resource. The root view must be a ConstraintLayout.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailInfoBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

/**
 * Because it implements the (View) -> OrderDetailInfoBinding function type, an instance can be
 * passed anywhere such a factory lambda is expected.
 */
class OrderConfirmingCancellationBinder : (View) -> OrderDetailInfoBinding {
    override fun invoke(view: View): OrderDetailInfoBinding {
        // Looks up each required child in turn; the id of the first missing one is reported
        var id = R.id.order_confirming_cancellation_buttons
        val buttons = ViewBindings.findChildViewById<MainButtonContainerView>(view, id)
        if (buttons != null) {
            id = R.id.order_confirming_cancellation_close_button
            val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (closeButton != null) {
                id = R.id.order_confirming_cancellation_description
                val description = ViewBindings.findChildViewById<DmTextView>(view, id)
                if (description != null) {
                    id = R.id.order_confirming_cancellation_image
                    // The image must exist for binding to succeed, but it is only checked and is
                    // not stored in the binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                        id = R.id.order_confirming_cancellation_title
                        val title = ViewBindings.findChildViewById<DmTextView>(view, id)
                        if (title != null) {
                            // The root is cast without a check, so a root of any other type throws
                            // ClassCastException here.
                            return OrderDetailInfoBinding(view as ConstraintLayout, buttons, closeButton, description, title)
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the missing one; for example, a missing
        // description reports the full resource name of order_confirming_cancellation_description.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
