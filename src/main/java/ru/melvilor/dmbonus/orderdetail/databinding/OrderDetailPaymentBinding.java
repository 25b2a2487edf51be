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

    public OrderDetailPaymentBinding(@NonNull OrderDetailsPaymentView orderDetailsPaymentView, @NonNull RecyclerView recyclerView2, @NonNull DmTextView dmTextView) {
        this.rootView = orderDetailsPaymentView;
        this.recyclerView = recyclerView2;
        this.descriptionView = dmTextView;
    }

    @NonNull
    public static OrderDetailPaymentBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull OrderDetailsPaymentView orderDetailsPaymentView) {
        // Inflates the layout into the given view as its parent, then looks up the children inside
        // that view.
        layoutInflater.inflate(R.layout.order_details_payment_view, orderDetailsPaymentView);
        // The id of the view being looked up, reported if it is missing
        int i = R.id.order_details_list;
        // The lookups run in order and stop at the first one that is null. For example, if the
        // list is found but the description is not, i names the description id.
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(orderDetailsPaymentView, i);
        if (recyclerView != null) {
            i = R.id.order_details_payment_description;
            DmTextView dmTextView = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(orderDetailsPaymentView, i);
            if (dmTextView != null) {
                return new OrderDetailPaymentBinding(orderDetailsPaymentView, recyclerView, dmTextView);
            }
        }
        // Only reached when a lookup returned null. The message names the resource id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(orderDetailsPaymentView.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
