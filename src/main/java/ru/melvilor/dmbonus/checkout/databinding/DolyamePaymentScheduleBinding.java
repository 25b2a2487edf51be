package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule.DolyamePaymentScheduleItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Binding for one payment schedule item. The root is the item view itself.
 */
public final class DolyamePaymentScheduleBinding implements ViewBinding {

    @NonNull
    public final DmTextView amountText;

    @NonNull
    public final DmTextView periodText;

    @NonNull
    public final DmTextView priceText;

    @NonNull
    public final DolyamePaymentScheduleItemView rootView;

    @NonNull
    public final DmTextView titleText;

    public DolyamePaymentScheduleBinding(
        @NonNull DolyamePaymentScheduleItemView dolyamePaymentScheduleItemView,
        @NonNull DmTextView dmTextView,
        @NonNull DmTextView dmTextView2,
        @NonNull DmTextView dmTextView3,
        @NonNull DmTextView dmTextView4
    ) {
        this.rootView = dolyamePaymentScheduleItemView;
        // The four DmTextView arguments map by position to title, price, period and amount, so
        // callers must pass them in that order.
        this.titleText = dmTextView;
        this.priceText = dmTextView2;
        this.periodText = dmTextView3;
        this.amountText = dmTextView4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
