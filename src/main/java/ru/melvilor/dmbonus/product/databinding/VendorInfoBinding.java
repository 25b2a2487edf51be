/*
 * Builds the vendor info row. inflate adds the views of vendor_info_item_view to a
 * VendorInfoItemView, finds the title and value texts by id and stores them. Each text is kept
 * twice, as vendorTitle/title and vendorValue/value, so both names always refer to the same view.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.product.ui.vendor.VendorInfoItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class VendorInfoBinding implements ViewBinding {

    @NonNull
    public final VendorInfoItemView rootView;

    @NonNull
    public final DmTextView vendorTitle;

    @NonNull
    public final DmTextView vendorValue;

    /** The same two texts under the names VendorInfoItemView reads (the layout's title and value ids). */
    @NonNull
    public final DmTextView title;

    @NonNull
    public final DmTextView value;

    public VendorInfoBinding(@NonNull VendorInfoItemView rootView, @NonNull DmTextView vendorTitle, @NonNull DmTextView vendorValue) {
        this.rootView = rootView;
        this.vendorTitle = vendorTitle;
        this.vendorValue = vendorValue;
        this.title = vendorTitle;
        this.value = vendorValue;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Inflates vendor_info_item_view into the item view (its root) and binds its title and value. */
    @NonNull
    public static VendorInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull VendorInfoItemView parent) {
        // The two-argument inflate with a non-null parent attaches the inflated views to parent,
        // which is why the lookups below search parent and why parent becomes the root.
        inflater.inflate(R.layout.vendor_info_item_view, parent);
        DmTextView title = ViewBindings.findChildViewById(parent, R.id.title);
        DmTextView value = ViewBindings.findChildViewById(parent, R.id.value);
        if (title == null || value == null) {
            // When both views are missing, the title id is reported, since it is checked first.
            int id = title == null ? R.id.title : R.id.value;
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return new VendorInfoBinding(parent, title, value);
    }
}
