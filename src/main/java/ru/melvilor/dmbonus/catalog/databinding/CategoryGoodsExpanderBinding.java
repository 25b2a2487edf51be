/*
 * Holds an expander item of a category goods list: the CategoryGoodsExpanderItemView root with a
 * title text and a frame container inside it.
 */
package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CategoryGoodsExpanderBinding implements ViewBinding {
    @NonNull
    public final CategoryGoodsExpanderItemView rootView;

    @NonNull
    public final DmTextView titleView;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Views are stored as passed; getRoot returns the item view itself, so the custom view serves
     * as the binding's root.
     */
    public CategoryGoodsExpanderBinding(@NonNull CategoryGoodsExpanderItemView rootView,
                                        @NonNull DmTextView titleView,
                                        @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
