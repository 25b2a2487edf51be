/*
 * Binds the choose-payment block, where the custom CheckoutChoosePaymentView is both the inflation
 * target and the binding root. inflate merges checkout_choose_payment_view into that view and
 * looks up the title and the two payment rows by id.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePaymentView;
import ru.melvilor.dmbonus.ui.choosepaymentview.ChoosePaymentView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CheckoutChoosePaymentBinding implements ViewBinding {

    @NonNull
    public final ChoosePaymentView firstPayments;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final ChoosePaymentView secondPayments;

    @NonNull
    public final CheckoutChoosePaymentView rootView;

    public CheckoutChoosePaymentBinding(@NonNull CheckoutChoosePaymentView rootView, @NonNull ChoosePaymentView firstPayments, @NonNull ChoosePaymentView secondPayments, @NonNull DmTextView title) {
        this.rootView = rootView;
        this.firstPayments = firstPayments;
        this.secondPayments = secondPayments;
        this.title = title;
    }

    /**
     * Inflates the block's layout into the view itself (its children become the view's own) and
     * binds the title and the two payment rows.
     */
    @NonNull
    public static CheckoutChoosePaymentBinding inflate(@NonNull LayoutInflater inflater, @NonNull CheckoutChoosePaymentView parent) {
        // With the parent given as root, the inflated children attach to it, so the returned view,
        // which is the parent, is not needed.
        inflater.inflate(ru.melvilor.dmbonus.zoo.R.layout.checkout_choose_payment_view, parent);
        // The constructor takes the first row, then the second row, then the title, which differs
        // from the field order. The two rows share a type, so swapping them would still compile.
        return new CheckoutChoosePaymentBinding(parent,
                parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.checkout_choose_payment_first),
                parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.checkout_choose_payment_second),
                parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.checkout_choose_payment_title));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
