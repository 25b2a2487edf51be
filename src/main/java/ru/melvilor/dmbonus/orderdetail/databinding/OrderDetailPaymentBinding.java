package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.orderdetail.ui.orderdetailspayment.OrderDetailsPaymentView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binds to views inflated directly into the payment view, so that view is also the root.
 */
public final class OrderDetailPaymentBinding implements ViewBinding {
    @NonNull
    public final OrderDetailsPaymentView rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final DmTextView descriptionView;

    public OrderDetailPaymentBinding(@NonNull OrderDetailsPaymentView rootView, @NonNull RecyclerView recyclerView, @NonNull DmTextView descriptionView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.descriptionView = descriptionView;
    }

    @NonNull
    public static OrderDetailPaymentBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull OrderDetailsPaymentView parent) {
        // Inflates the layout into the given view as its parent, then looks up the children inside
        // that view.
        layoutInflater.inflate(R.layout.order_details_payment_view, parent);
        // The id of the view being looked up, reported if it is missing
        int id = R.id.order_details_list;
        // The lookups run in order and stop at the first one that is null. For example, if the
        // list is found but the description is not, id names the description id.
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
        if (recyclerView != null) {
            id = R.id.order_details_payment_description;
            DmTextView descriptionView = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
            if (descriptionView != null) {
                return new OrderDetailPaymentBinding(parent, recyclerView, descriptionView);
            }
        }
        // Only reached when a lookup returned null. The message names the resource id held in id.
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
