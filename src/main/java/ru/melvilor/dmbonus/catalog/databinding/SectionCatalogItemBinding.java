/*
 * Holds the views of a catalog section item: a SectionCatalogItemView root with an image, an
 * overlay view, a title and a frame container. The constructor stores them, and getRoot returns
 * the section item view.
 */
package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SectionCatalogItemBinding implements ViewBinding {
    @NonNull
    public final SectionCatalogItemView rootView;

    /**
     * Plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final DmTextView titleView;

    /**
     * overlayView accepts any View, so passing the wrong view there still compiles; the other
     * parameters have narrower types.
     */
    public SectionCatalogItemBinding(@NonNull SectionCatalogItemView rootView,
                                     @NonNull View overlayView,
                                     @NonNull ImageView imageView,
                                     @NonNull FrameLayout frameContainer,
                                     @NonNull DmTextView titleView) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.imageView = imageView;
        this.frameContainer = frameContainer;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
