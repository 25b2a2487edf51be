package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.vendor.VendorBlockView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Root is the VendorBlockView, with vendorName as the only referenced text. getRoot returns the
 * block view.
 */
public final class VendorBlockBinding implements ViewBinding {

    @NonNull
    public final VendorBlockView rootView;

    @NonNull
    public final DmTextView vendorName;

    public VendorBlockBinding(@NonNull VendorBlockView vendorBlockView, @NonNull DmTextView dmTextView) {
        this.rootView = vendorBlockView;
        this.vendorName = dmTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
