/*
 * Gives typed access to three DmTextView buttons in the order management layout, so callers need
 * not look them up one by one. inflate adds the layout's views straight into a caller-supplied
 * parent and then passes that same parent to bind. bind looks up each required child by id in a
 * fixed order and builds the binding, or throws an exception naming the first id it cannot find.
 * getRoot returns whatever view bind received, which after inflate is the parent and not a newly
 * created view.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ViewOrderManagementButtonsBinding implements ViewBinding {
    /**
     * Holds the view that bind searched; when the binding comes from inflate, this is the caller's
     * parent group.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final DmTextView orderManagementButtonsCancelOrderNew;

    @NonNull
    public final DmTextView orderManagementButtonsDeclineInstorePlusDeliveryNew;

    @NonNull
    public final DmTextView orderManagementButtonsPayUponReceiptNew;

    private ViewOrderManagementButtonsBinding(@NonNull View rootView,
            @NonNull DmTextView orderManagementButtonsCancelOrderNew,
            @NonNull DmTextView orderManagementButtonsDeclineInstorePlusDeliveryNew,
            @NonNull DmTextView orderManagementButtonsPayUponReceiptNew) {
        this.rootView = rootView;
        this.orderManagementButtonsCancelOrderNew = orderManagementButtonsCancelOrderNew;
        this.orderManagementButtonsDeclineInstorePlusDeliveryNew = orderManagementButtonsDeclineInstorePlusDeliveryNew;
        this.orderManagementButtonsPayUponReceiptNew = orderManagementButtonsPayUponReceiptNew;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrderManagementButtonsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, which the exception then names.
        int id;
        missingId: {
            id = R.id.order_management_buttons_cancel_order_new;
            // findChildViewById searches the views below rootView; a match of some other class
            // fails this cast with ClassCastException before the null check runs.
            DmTextView orderManagementButtonsCancelOrderNew = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (orderManagementButtonsCancelOrderNew == null) {
                break missingId;
            }

            id = R.id.order_management_buttons_decline_instore_plus_delivery_new;
            DmTextView orderManagementButtonsDeclineInstorePlusDeliveryNew = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (orderManagementButtonsDeclineInstorePlusDeliveryNew == null) {
                break missingId;
            }

            id = R.id.order_management_buttons_pay_upon_receipt_new;
            DmTextView orderManagementButtonsPayUponReceiptNew = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (orderManagementButtonsPayUponReceiptNew == null) {
                break missingId;
            }

            return new ViewOrderManagementButtonsBinding((View) rootView, orderManagementButtonsCancelOrderNew, orderManagementButtonsDeclineInstorePlusDeliveryNew, orderManagementButtonsPayUponReceiptNew);
        }
        // Example: if the cancel view is found but the decline view is not, the break leaves id at
        // the decline id, so the message names that resource, and the pay lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewOrderManagementButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this check turns a null parent into an immediate
        // exception before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A non-null root with no attach flag means the inflated views are added into parent; if
        // parent already holds a view with one of these ids, bind may find that view instead.
        inflater.inflate(R.layout.view_order_management_buttons, parent);
        return ViewOrderManagementButtonsBinding.bind(parent);
    }
}
