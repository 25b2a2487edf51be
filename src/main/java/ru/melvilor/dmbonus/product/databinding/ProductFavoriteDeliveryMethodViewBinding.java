/*
 * Wraps the product_favorite_delivery_method_view layout: a LinearLayout root holding place, time
 * and type text views plus a shimmer around the time. The inflate overloads inflate without
 * attaching, optionally add the root to a parent, then call bind on the root. bind takes the
 * container directly from the root and looks up the four other children in order, throwing with
 * the missing id on the first failure. The container field and rootView are the same object.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductFavoriteDeliveryMethodViewBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; it comes from the root cast in bind, not from an id lookup.
     */
    @NonNull
    public final LinearLayout productFavoriteDeliveryMethodContainer;

    @NonNull
    public final DmTextView productFavoriteDeliveryMethodPlaceText;

    @NonNull
    public final ShimmerFrameLayout productFavoriteDeliveryMethodTimeShimmer;

    @NonNull
    public final DmTextView productFavoriteDeliveryMethodTimeText;

    @NonNull
    public final DmTextView productFavoriteDeliveryMethodTypeText;

    /**
     * Private, so instances come only from bind after every lookup succeeded, leaving no null
     * field.
     */
    private ProductFavoriteDeliveryMethodViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout productFavoriteDeliveryMethodContainer,
            @NonNull DmTextView productFavoriteDeliveryMethodPlaceText,
            @NonNull ShimmerFrameLayout productFavoriteDeliveryMethodTimeShimmer,
            @NonNull DmTextView productFavoriteDeliveryMethodTimeText,
            @NonNull DmTextView productFavoriteDeliveryMethodTypeText) {
        this.rootView = rootView;
        this.productFavoriteDeliveryMethodContainer = productFavoriteDeliveryMethodContainer;
        this.productFavoriteDeliveryMethodPlaceText = productFavoriteDeliveryMethodPlaceText;
        this.productFavoriteDeliveryMethodTimeShimmer = productFavoriteDeliveryMethodTimeShimmer;
        this.productFavoriteDeliveryMethodTimeText = productFavoriteDeliveryMethodTimeText;
        this.productFavoriteDeliveryMethodTypeText = productFavoriteDeliveryMethodTypeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductFavoriteDeliveryMethodViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes have no parent to turn them into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductFavoriteDeliveryMethodViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand below; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.product_favorite_delivery_method_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductFavoriteDeliveryMethodViewBinding bind(@NonNull View rootView) {
        // Read only after a break, and each break follows an assignment, so it always holds the id
        // that was not found.
        int id;
        missingId: {
            // Taking the container from the root needs no lookup and cannot fail; a root of
            // another type throws ClassCastException here.
            LinearLayout productFavoriteDeliveryMethodContainer = (LinearLayout) rootView;

            id = R.id.product_favorite_delivery_method_place_text;
            // A view with this id that is not a DmTextView fails the cast rather than taking the
            // missing-view path.
            DmTextView productFavoriteDeliveryMethodPlaceText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (productFavoriteDeliveryMethodPlaceText == null) {
                break missingId;
            }

            id = R.id.product_favorite_delivery_method_time_shimmer;
            // The shimmer must be present as its own view with this id, separate from the time
            // text it sits beside.
            ShimmerFrameLayout productFavoriteDeliveryMethodTimeShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (productFavoriteDeliveryMethodTimeShimmer == null) {
                break missingId;
            }

            id = R.id.product_favorite_delivery_method_time_text;
            DmTextView productFavoriteDeliveryMethodTimeText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (productFavoriteDeliveryMethodTimeText == null) {
                break missingId;
            }

            id = R.id.product_favorite_delivery_method_type_text;
            DmTextView productFavoriteDeliveryMethodTypeText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (productFavoriteDeliveryMethodTypeText == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument, so both fields end up
            // pointing at the same LinearLayout.
            return new ProductFavoriteDeliveryMethodViewBinding((LinearLayout) rootView,
                    productFavoriteDeliveryMethodContainer, productFavoriteDeliveryMethodPlaceText,
                    productFavoriteDeliveryMethodTimeShimmer, productFavoriteDeliveryMethodTimeText,
                    productFavoriteDeliveryMethodTypeText);
        }
        // For example, if the type text is missing, three lookups succeed, id is left at
        // product_favorite_delivery_method_type_text and the exception names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
