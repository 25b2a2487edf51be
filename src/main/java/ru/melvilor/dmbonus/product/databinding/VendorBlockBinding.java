/*
 * Binds a VendorBlockView whose single child reference is a DmTextView. bind finds that text by id
 * under the given view and wraps both, or throws a NullPointerException naming the missing id.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.product.ui.vendor.VendorBlockView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Root is the VendorBlockView that vendor_block_view is merged into, with title as its only text.
 */
public final class VendorBlockBinding implements ViewBinding {

    @NonNull
    public final VendorBlockView rootView;

    @NonNull
    public final DmTextView title;

    public VendorBlockBinding(@NonNull VendorBlockView vendorBlockView, @NonNull DmTextView dmTextView) {
        this.rootView = vendorBlockView;
        this.title = dmTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The view passed in must be the VendorBlockView itself, since it is cast to that type. The
     * title is searched for among its children by R.id.title, and on failure the id's full
     * resource name is looked up for the error message.
     */
    @NonNull
    public static VendorBlockBinding bind(@NonNull View rootView) {
        int id = R.id.title;
        DmTextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            return new VendorBlockBinding((VendorBlockView) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
