/*
 * Binds a layout whose ConstraintLayout root holds a required ImageView and a required DmTextView.
 * bind finds the image first, then the text, and throws NullPointerException naming the first ID
 * that is missing. The inflate overloads create the tree and delegate to bind.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductVariationItemViewBinding implements ViewBinding {

    @NonNull
    public final ImageView productVariationItemViewCrossLine;

    @NonNull
    public final DmTextView productVariationItemViewText;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, which passes it both children only after finding
     * them.
     */
    private ProductVariationItemViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull DmTextView dmTextView) {
        this.rootView = constraintLayout;
        this.productVariationItemViewCrossLine = imageView;
        this.productVariationItemViewText = dmTextView;
    }

    @NonNull
    public static ProductVariationItemViewBinding bind(@NonNull View view) {
        // The image is looked up before the text, so when both are missing the error names the
        // cross-line ID.
        int id = R.ViewIds.product_variation_item_view_cross_line;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.ViewIds.product_variation_item_view_text;
            DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
            if (dmTextView != null) {
                // The root is cast to ConstraintLayout only once both children are found; a root
                // of another type throws ClassCastException.
                return new ProductVariationItemViewBinding((ConstraintLayout) view, imageView, dmTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProductVariationItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ProductVariationItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached, with viewGroup only supplying layout params. The addView below does
        // the attaching and needs a non-null viewGroup when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.product_variation_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
