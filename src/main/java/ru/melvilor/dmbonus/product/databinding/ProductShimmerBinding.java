package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Placeholder layout with a LinearLayout root holding a ShimmerFrameLayout and three texts.
 */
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

    /**
     * The DmTextViews map to title, subtitle and caption in that order, with shimmer between title
     * and subtitle in the argument list.
     */
    public ProductShimmerBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull DmTextView dmTextView, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3) {
        this.rootView = linearLayout;
        this.title = dmTextView;
        this.shimmer = shimmerFrameLayout;
        this.subtitle = dmTextView2;
        this.caption = dmTextView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
