/*
 * Holds typed references to a receipt list item's root and its five texts. There is no inflate
 * method, so whoever builds it passes the views in, and getRoot returns that item view.
 */
package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/** Binding of receipt_item_view, the receipts list's item. */
public final class ReceiptItemViewBinding implements ViewBinding {

    @NonNull
    public final ReceiptItemView rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleNumberStroked;

    @NonNull
    public final DmTextView tvUseForRefund;

    /**
     * Four arguments share the TextView type, so their order must match the fields: date,
     * description, title, then the stroked title. Otherwise texts land in the wrong view.
     */
    public ReceiptItemViewBinding(@NonNull ReceiptItemView rootView, @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull TextView tvTitleNumberStroked, @NonNull DmTextView tvUseForRefund) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvTitleNumberStroked = tvTitleNumberStroked;
        this.tvUseForRefund = tvUseForRefund;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // The item view given to the constructor.
        return this.rootView;
    }
}
