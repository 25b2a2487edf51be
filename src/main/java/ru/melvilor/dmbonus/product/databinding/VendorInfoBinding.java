package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.vendor.VendorInfoItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * References the title and value texts of one vendor info row.
 */
public final class VendorInfoBinding implements ViewBinding {

    @NonNull
    public final VendorInfoItemView rootView;

    @NonNull
    public final DmTextView vendorTitle;

    @NonNull
    public final DmTextView vendorValue;

    /**
     * vendorTitle takes the first DmTextView and vendorValue the second. A swap compiles silently.
     */
    public VendorInfoBinding(@NonNull VendorInfoItemView vendorInfoItemView, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2) {
        this.rootView = vendorInfoItemView;
        this.vendorTitle = dmTextView;
        this.vendorValue = dmTextView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
