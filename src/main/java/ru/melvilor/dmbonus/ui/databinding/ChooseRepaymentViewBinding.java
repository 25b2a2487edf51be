/*
 * Binds the repayment chooser layout. inflate adds the layout's views to the given parent, and
 * bind looks up the payment chooser, the order count label, the pay button and the price label
 * below it. The parent becomes the binding root. A missing view stops binding with a
 * NullPointerException that names that view's id.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.choosepaymentview.ChoosePaymentView;
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ChooseRepaymentViewBinding implements ViewBinding {
    @NonNull
    public final ChoosePaymentView choosePayment;
    @NonNull
    public final DmTextView countOrdersLabel;
    @NonNull
    public final ButtonPayingItemView paymentButton;
    @NonNull
    public final DmTextView priceLabel;
    @NonNull
    private final View rootView;

    private ChooseRepaymentViewBinding(@NonNull View rootView, @NonNull ChoosePaymentView choosePayment, @NonNull DmTextView countOrdersLabel, @NonNull ButtonPayingItemView paymentButton, @NonNull DmTextView priceLabel) {
        this.rootView = rootView;
        this.choosePayment = choosePayment;
        this.countOrdersLabel = countOrdersLabel;
        this.paymentButton = paymentButton;
        this.priceLabel = priceLabel;
    }

    @NonNull
    public static ChooseRepaymentViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.choose_repayment_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ChooseRepaymentViewBinding bind(@NonNull View rootView) {
        // Checks run in field order, and id keeps the id of the first missing view for the message
        // below.
        int id = R.ViewIds.choose_payment;
        // The search runs below rootView. A view of the wrong class with this id throws
        // ClassCastException.
        ChoosePaymentView choosePayment = (ChoosePaymentView) ViewBindings.findChildViewById(rootView, id);
        if (choosePayment != null) {
            id = R.ViewIds.count_orders_label;
            DmTextView countOrdersLabel = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (countOrdersLabel != null) {
                id = R.ViewIds.payment_button;
                ButtonPayingItemView paymentButton = (ButtonPayingItemView) ViewBindings.findChildViewById(rootView, id);
                if (paymentButton != null) {
                    id = R.ViewIds.price_label;
                    DmTextView priceLabel = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                    if (priceLabel != null) {
                        return new ChooseRepaymentViewBinding(rootView, choosePayment, countOrdersLabel, paymentButton, priceLabel);
                    }
                }
            }
        }
        // For example, if only price_label is missing, the three earlier lookups succeed and the
        // message names price_label.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
