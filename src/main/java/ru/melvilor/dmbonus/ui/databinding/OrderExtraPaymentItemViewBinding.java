/*
 * Holds the five text views of the order_extra_payment_item_view layout under a ConstraintLayout
 * root. Unlike the bindings that merge into a parent, inflate here creates a standalone view,
 * optionally adds it to a parent, and binds the new view. bind looks up the two change labels, the
 * description, the pay label and the title in that order, throwing a NullPointerException that
 * names the first missing id. The one-argument inflate delegates with no parent and no attachment.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class OrderExtraPaymentItemViewBinding implements ViewBinding {
    @NonNull
    public final DmTextView changeOrderLabel;
    @NonNull
    public final DmTextView changePaymentTypeLabel;
    @NonNull
    public final DmTextView description;
    @NonNull
    public final DmTextView payLabel;
    /**
     * Typed as ConstraintLayout, so getRoot returns that type and callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final DmTextView title;

    private OrderExtraPaymentItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull DmTextView changeOrderLabel, @NonNull DmTextView changePaymentTypeLabel, @NonNull DmTextView description, @NonNull DmTextView payLabel, @NonNull DmTextView title) {
        this.rootView = rootView;
        this.changeOrderLabel = changeOrderLabel;
        this.changePaymentTypeLabel = changePaymentTypeLabel;
        this.description = description;
        this.payLabel = payLabel;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OrderExtraPaymentItemViewBinding bind(@NonNull View view) {
        int id = R.id.change_order_label;
        DmTextView changeOrderLabel = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (changeOrderLabel != null) {
            id = R.id.change_payment_type_label;
            DmTextView changePaymentTypeLabel = (DmTextView) ViewBindings.findChildViewById(view, id);
            if (changePaymentTypeLabel != null) {
                id = R.id.description;
                DmTextView description = (DmTextView) ViewBindings.findChildViewById(view, id);
                if (description != null) {
                    id = R.id.pay_label;
                    DmTextView payLabel = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (payLabel != null) {
                        id = R.id.title;
                        DmTextView title = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            // view is cast only after all five lookups succeed. A view of another
                            // class that still has every child throws ClassCastException here,
                            // while a missing child throws first at the line below.
                            return new OrderExtraPaymentItemViewBinding((ConstraintLayout) view, changeOrderLabel, changePaymentTypeLabel, description, payLabel, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static OrderExtraPaymentItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the inflated root gets no layout params from a parent, and the view
        // is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static OrderExtraPaymentItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false, so parent only supplies layout params. The view is
        // added separately below, and bind runs on the inflated view, so getRoot() is that view,
        // not parent.
        View root = layoutInflater.inflate(R.layout.order_extra_payment_item_view, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it; the
        // one-argument overload always passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the inflated view rather than parent means the lookups cannot match views
        // elsewhere in parent.
        return bind(root);
    }
}
