/*
 * Holds the four text views of a Dolyame payment schedule item and its root
 * DolyamePaymentScheduleItemView. The binding is built through the constructor only, because no
 * inflate or lookup method appears here.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule.DolyamePaymentScheduleItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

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

    /**
     * Parameters run title, price, period, amount, which is not the order the fields are declared
     * in. All four are DmTextView, so a caller that swaps two of them compiles silently.
     */
    public DolyamePaymentScheduleBinding(
        @NonNull DolyamePaymentScheduleItemView rootView,
        @NonNull DmTextView titleText,
        @NonNull DmTextView priceText,
        @NonNull DmTextView periodText,
        @NonNull DmTextView amountText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.priceText = priceText;
        this.periodText = periodText;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the item view passed to the constructor.
        return this.rootView;
    }
}
