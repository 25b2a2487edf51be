package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsNewItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * overlayView is a plain View, so only View methods work without a cast. The root is the
 * CategoryGoodsNewItemView itself.
 */
public final class CategoryGoodsNewBinding implements ViewBinding {
    @NonNull
    public final CategoryGoodsNewItemView rootView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final DmTextView titleView;

    public CategoryGoodsNewBinding(@NonNull CategoryGoodsNewItemView rootView,
                                   @NonNull View overlayView,
                                   @NonNull ImageView imageView,
                                   @NonNull DmTextView titleView) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
