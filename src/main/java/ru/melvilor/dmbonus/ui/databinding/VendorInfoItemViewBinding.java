/*
 * Binds a layout holding two DmTextView children, title and value, that is inflated directly into
 * a parent, and that parent then acts as the binding's root. inflate needs a non-null parent. bind
 * checks title before value and throws an exception naming whichever one is missing first.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class VendorInfoItemViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final DmTextView value;

    private VendorInfoItemViewBinding(@NonNull View rootView, @NonNull DmTextView title, @NonNull DmTextView value) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
    }

    @NonNull
    public static VendorInfoItemViewBinding bind(@NonNull View view) {
        // If title is absent, this ID goes into the message. If title is found but value is
        // absent, the ID is replaced with valueId before the throw.
        int missingId = R.id.title;
        DmTextView titleView = (DmTextView) ViewBindings.findChildViewById(view, missingId);
        if (titleView != null) {
            int valueId = R.id.value;
            DmTextView valueView = (DmTextView) ViewBindings.findChildViewById(view, valueId);
            if (valueView != null) {
                return new VendorInfoItemViewBinding(view, titleView, valueView);
            }
            missingId = valueId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static VendorInfoItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent throws a NullPointerException with the message "parent" rather than
        // failing inside the inflater.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.vendor_info_item_view, viewGroup);
            // The inflated content now lives inside viewGroup, so lookups run against the parent
            // and getRoot later returns that parent.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
