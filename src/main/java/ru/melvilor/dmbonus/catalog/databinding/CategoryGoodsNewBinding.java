/*
 * Holds the views of one category entry in a goods list: its name text, category image and bottom
 * line, under the item view root. Views come in only through the constructor, and getRoot returns
 * the item view.
 */
package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsNewItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * categoryGoodsNewItemViewBottomLine is a plain View, so only View methods work without a cast. The root is the
 * CategoryGoodsNewItemView itself.
 */
public final class CategoryGoodsNewBinding implements ViewBinding {
    @NonNull
    public final CategoryGoodsNewItemView rootView;

    @NonNull
    public final View categoryGoodsNewItemViewBottomLine;

    @NonNull
    public final ImageView categoryGoodsNewItemViewCategoryImage;

    @NonNull
    public final DmTextView categoryGoodsNewItemViewCategoryName;

    /**
     * Each of the four parameters goes into the final field of the same name, stored by reference
     * and not checked.
     */
    public CategoryGoodsNewBinding(@NonNull CategoryGoodsNewItemView rootView,
                                   @NonNull View categoryGoodsNewItemViewBottomLine,
                                   @NonNull ImageView categoryGoodsNewItemViewCategoryImage,
                                   @NonNull DmTextView categoryGoodsNewItemViewCategoryName) {
        this.rootView = rootView;
        this.categoryGoodsNewItemViewBottomLine = categoryGoodsNewItemViewBottomLine;
        this.categoryGoodsNewItemViewCategoryImage = categoryGoodsNewItemViewCategoryImage;
        this.categoryGoodsNewItemViewCategoryName = categoryGoodsNewItemViewCategoryName;
    }

    /**
     * Returns the CategoryGoodsNewItemView as a plain View, as the ViewBinding contract requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
