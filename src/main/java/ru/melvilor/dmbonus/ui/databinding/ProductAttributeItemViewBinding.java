/*
 * Wraps the product attribute item layout, whose root is a LinearLayout holding one DmTextView.
 * Both inflate overloads create the layout detached, optionally add it to a parent, then pass the
 * new root to bind, which checks that the text view exists.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductAttributeItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DmTextView productAttributeItemView;

    private ProductAttributeItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull DmTextView productAttributeItemView) {
        this.rootView = rootView;
        this.productAttributeItemView = productAttributeItemView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductAttributeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductAttributeItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without attaching. Attaching is done separately by addView, and only when requested.
        View root = inflater.inflate(R.layout.product_attribute_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductAttributeItemViewBinding bind(@NonNull View rootView) {
        int id = R.id.product_attribute_item_view;
        DmTextView productAttributeItemView = ViewBindings.findChildViewById(rootView, id);
        if (productAttributeItemView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
        return new ProductAttributeItemViewBinding((LinearLayout) rootView, productAttributeItemView);
    }
}
