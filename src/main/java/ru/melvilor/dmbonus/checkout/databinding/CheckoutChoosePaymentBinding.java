package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePaymentView;
import ru.melvilor.dmbonus.ui.choosepaymentview.ChoosePaymentView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * View binding for choosing between two payment options under a CheckoutChoosePaymentView root.
 */
public final class CheckoutChoosePaymentBinding implements ViewBinding {

    @NonNull
    public final ChoosePaymentView firstPaymentView;

    @NonNull
    public final DmTextView hintText;

    @NonNull
    public final ChoosePaymentView secondPaymentView;

    @NonNull
    public final CheckoutChoosePaymentView rootView;

    /**
     * Both ChoosePaymentView parameters share a type. Their order alone decides which one is first
     * and which is second.
     */
    public CheckoutChoosePaymentBinding(@NonNull CheckoutChoosePaymentView checkoutChoosePaymentView, @NonNull ChoosePaymentView choosePaymentView, @NonNull ChoosePaymentView choosePaymentView2, @NonNull DmTextView dmTextView) {
        this.rootView = checkoutChoosePaymentView;
        this.firstPaymentView = choosePaymentView;
        this.secondPaymentView = choosePaymentView2;
        this.hintText = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
