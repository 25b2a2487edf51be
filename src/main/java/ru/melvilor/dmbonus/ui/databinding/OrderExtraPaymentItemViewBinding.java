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

/**
 * Unlike the parent-bound bindings, the root here is the layout's own ConstraintLayout.
 */
public final class OrderExtraPaymentItemViewBinding implements ViewBinding {
    @NonNull
    public final DmTextView changeOrderLabel;
    @NonNull
    public final DmTextView changePaymentTypeLabel;
    @NonNull
    public final DmTextView description;
    @NonNull
    public final DmTextView payLabel;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final DmTextView title;

    private OrderExtraPaymentItemViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3, @NonNull DmTextView dmTextView4, @NonNull DmTextView dmTextView5) {
        this.rootView = constraintLayout;
        this.changeOrderLabel = dmTextView;
        this.changePaymentTypeLabel = dmTextView2;
        this.description = dmTextView3;
        this.payLabel = dmTextView4;
        this.title = dmTextView5;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OrderExtraPaymentItemViewBinding bind(@NonNull View view) {
        int id = R.id.change_order_label;
        DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (dmTextView != null) {
            id = R.id.change_payment_type_label;
            DmTextView dmTextView2 = (DmTextView) ViewBindings.findChildViewById(view, id);
            if (dmTextView2 != null) {
                id = R.id.description;
                DmTextView dmTextView3 = (DmTextView) ViewBindings.findChildViewById(view, id);
                if (dmTextView3 != null) {
                    id = R.id.pay_label;
                    DmTextView dmTextView4 = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (dmTextView4 != null) {
                        id = R.id.title;
                        DmTextView dmTextView5 = (DmTextView) ViewBindings.findChildViewById(view, id);
                        if (dmTextView5 != null) {
                            // The root cast happens only after all five children are found. A root
                            // that is not a ConstraintLayout then fails with ClassCastException.
                            return new OrderExtraPaymentItemViewBinding((ConstraintLayout) view, dmTextView, dmTextView2, dmTextView3, dmTextView4, dmTextView5);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static OrderExtraPaymentItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Produces a detached view. The caller must add getRoot() to a hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static OrderExtraPaymentItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is passed as false, so viewGroup only supplies layout params. The view is
        // added separately below, and bind runs on the inflated view, so getRoot() is that view,
        // not viewGroup.
        View inflate = layoutInflater.inflate(R.layout.order_extra_payment_item_view, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, or addView throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
