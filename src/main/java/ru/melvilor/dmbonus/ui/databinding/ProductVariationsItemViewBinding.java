/*
 * Binds a layout whose LinearLayout root holds a required DmTextView and a required FlexboxLayout.
 * bind looks up the text first and the flexbox second, and builds the binding only when both
 * exist. The inflate overloads create the view tree and pass it to bind, and getRoot returns that
 * root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductVariationsItemViewBinding implements ViewBinding {

    @NonNull
    public final DmTextView productVariationItemViewText;

    @NonNull
    public final FlexboxLayout productVariationsHolder;

    @NonNull
    private final LinearLayout rootView;

    private ProductVariationsItemViewBinding(@NonNull LinearLayout linearLayout, @NonNull DmTextView dmTextView, @NonNull FlexboxLayout flexboxLayout) {
        this.rootView = linearLayout;
        this.productVariationItemViewText = dmTextView;
        this.productVariationsHolder = flexboxLayout;
    }

    @NonNull
    public static ProductVariationsItemViewBinding bind(@NonNull View view) {
        // If the text is missing, id still names it and the flexbox is never looked up.
        int id = R.ViewIds.product_variation_item_view_text;
        DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (dmTextView != null) {
            id = R.ViewIds.product_variations_holder;
            FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
            if (flexboxLayout != null) {
                // The cast of view to LinearLayout happens after both lookups, so a root of
                // another type throws ClassCastException only when both children exist.
                return new ProductVariationsItemViewBinding((LinearLayout) view, dmTextView, flexboxLayout);
            }
        }
        // The message is built from the last ID assigned, which is the first one not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProductVariationsItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ProductVariationsItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so only addView attaches the view. viewGroup may be null unless
        // attachToParent is true.
        View view = layoutInflater.inflate(R.layout.product_variations_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
