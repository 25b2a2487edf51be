/*
 * Binds the popular brand item layout's ImageView and DmTextView to final fields. inflate adds the
 * layout's views straight into a caller's parent and then binds against that parent, so the parent
 * becomes the root. bind alone works on any view whose descendants carry both IDs.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PopularBrandItemViewBinding implements ViewBinding {
    /**
     * The view given to bind. After inflate it is the caller's parent, not a view created for this
     * item.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView popularBrandLabel;

    @NonNull
    public final DmTextView popularBrandName;

    private PopularBrandItemViewBinding(@NonNull View rootView, @NonNull ImageView popularBrandLabel,
            @NonNull DmTextView popularBrandName) {
        this.rootView = rootView;
        this.popularBrandLabel = popularBrandLabel;
        this.popularBrandName = popularBrandName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopularBrandItemViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first missing view. For
        // example, if the label is found but the name is absent, id is left at
        // R.id.popular_brand_name.
        missingId: {
            id = R.id.popular_brand_label;
            ImageView popularBrandLabel = ViewBindings.findChildViewById(rootView, id);
            if (popularBrandLabel == null) {
                break missingId;
            }

            id = R.id.popular_brand_name;
            DmTextView popularBrandName = ViewBindings.findChildViewById(rootView, id);
            if (popularBrandName == null) {
                break missingId;
            }

            return new PopularBrandItemViewBinding(rootView, popularBrandLabel, popularBrandName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopularBrandItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument inflate attaches the layout's contents to
        // parent, which is why bind searches parent's children.
        inflater.inflate(R.layout.popular_brand_item_view, parent);
        return bind(parent);
    }
}
