/*
 * View binding for brands_links_block_item_view, whose ConstraintLayout root holds a LinearLayout
 * container and a DmTextView title. The inflate overloads produce the root and pass it to bind.
 * bind resolves both children by id in that order and stops at the first missing one, throwing a
 * NullPointerException that names it. No field other than rootView refers to the root.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BrandsLinksBlockItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout brandLinkBlockItemViewLlBrandsContainer;

    @NonNull
    public final DmTextView brandLinkBlockItemViewTitle;

    private BrandsLinksBlockItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout brandLinkBlockItemViewLlBrandsContainer,
            @NonNull DmTextView brandLinkBlockItemViewTitle) {
        this.rootView = rootView;
        this.brandLinkBlockItemViewLlBrandsContainer = brandLinkBlockItemViewLlBrandsContainer;
        this.brandLinkBlockItemViewTitle = brandLinkBlockItemViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrandsLinksBlockItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrandsLinksBlockItemViewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand with addView after inflating unattached; true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.brands_links_block_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrandsLinksBlockItemViewBinding bind(@NonNull View rootView) {
        int id;
        // If the container lookup fails, id is left at the container's id and the title is never
        // searched. If only the title is missing, id names the title.
        missingId: {
            id = R.id.brand_link_block_item_view_ll_brands_container;
            LinearLayout brandLinkBlockItemViewLlBrandsContainer = ViewBindings.findChildViewById(rootView, id);
            if (brandLinkBlockItemViewLlBrandsContainer == null) {
                break missingId;
            }

            id = R.id.brand_link_block_item_view_title;
            DmTextView brandLinkBlockItemViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (brandLinkBlockItemViewTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after both lookups succeed, so a
            // root of another type throws ClassCastException even when every child exists.
            return new BrandsLinksBlockItemViewBinding((ConstraintLayout) rootView,
                    brandLinkBlockItemViewLlBrandsContainer, brandLinkBlockItemViewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
