/*
 * Binds a counter layout whose root is a ConstraintLayout holding a count text and an image.
 * Unlike the parent-attaching bindings, this one inflates the layout as its own view and binds
 * that view. The caller decides whether to add it to a parent. bind treats the root itself as the
 * container, so rootView and favoriteGoodsCounterContainer are the same object.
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

public final class FavoriteGoodsCounterViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout favoriteGoodsCounterContainer;
    @NonNull
    public final DmTextView favoriteGoodsCounterCount;
    @NonNull
    public final ImageView favoriteGoodsCounterImage;

    private FavoriteGoodsCounterViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout favoriteGoodsCounterContainer, @NonNull DmTextView favoriteGoodsCounterCount, @NonNull ImageView favoriteGoodsCounterImage) {
        this.rootView = rootView;
        this.favoriteGoodsCounterContainer = favoriteGoodsCounterContainer;
        this.favoriteGoodsCounterCount = favoriteGoodsCounterCount;
        this.favoriteGoodsCounterImage = favoriteGoodsCounterImage;
    }

    @NonNull
    public static FavoriteGoodsCounterViewBinding bind(@NonNull View view) {
        // The view handed to bind must itself be a ConstraintLayout. Any other view throws
        // ClassCastException before any child lookup runs.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Count is looked up before the image, so if both are missing the error names
        // favorite_goods_counter_count.
        int id = R.ViewIds.favorite_goods_counter_count;
        DmTextView favoriteGoodsCounterCount = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (favoriteGoodsCounterCount != null) {
            id = R.ViewIds.favorite_goods_counter_image;
            ImageView favoriteGoodsCounterImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (favoriteGoodsCounterImage != null) {
                // The root is passed twice, once as rootView and once as the container field.
                return new FavoriteGoodsCounterViewBinding(constraintLayout, constraintLayout, favoriteGoodsCounterCount, favoriteGoodsCounterImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FavoriteGoodsCounterViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent and is returned detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FavoriteGoodsCounterViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, only lets the inflater build layout params for the root. Passing
        // false keeps the view detached until the next step decides.
        View view = layoutInflater.inflate(R.layout.favorite_goods_counter_view, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, otherwise this call throws
            // NullPointerException.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
