/*
 * Binds the favorite delivery method row: a LinearLayout with place, time and type texts and a
 * time shimmer. bind looks up each child by id in a fixed order and builds the binding only when
 * all four are found. The first missing child ends the lookups, and its resource name goes into
 * the thrown NullPointerException.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductShimmerBinding implements ViewBinding {

    @NonNull
    public final DmTextView caption;

    @NonNull
    public final DmTextView subtitle;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final LinearLayout rootView;

    public ProductShimmerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout2, @NonNull DmTextView title, @NonNull ShimmerFrameLayout shimmer, @NonNull DmTextView subtitle, @NonNull DmTextView caption) {
        this.rootView = rootView;
        this.title = title;
        this.shimmer = shimmer;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Binds product_favorite_delivery_method_view: place text as title, the time shimmer, time
     * text as subtitle and type text as caption.
     */
    @NonNull
    public static ProductShimmerBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so when a lookup fails and the block
        // is left, the error names exactly that view. For example, if the time text is absent, id
        // still equals product_favorite_delivery_method_time_text when the throw runs.
        int id;
        missingId: {
            id = R.id.product_favorite_delivery_method_place_text;
            DmTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.product_favorite_delivery_method_time_shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) break missingId;
            id = R.id.product_favorite_delivery_method_time_text;
            DmTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) break missingId;
            id = R.id.product_favorite_delivery_method_type_text;
            DmTextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) break missingId;
            // The root must itself be a LinearLayout; any other view type fails this cast with a
            // ClassCastException instead of the missing-view error.
            LinearLayout root = (LinearLayout) rootView;
            return new ProductShimmerBinding(root, root, title, shimmer, subtitle, caption);
        }
        // Reached only through break missingId, since the success path returns inside the block.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
