/*
 * Wraps an ImageSelectorItemView with typed references to its thumbnail list and image-loading
 * view. Unlike the sibling item bindings, it does not inflate; it only looks up children already
 * inside the item view.
 */
package ru.melvilor.dmbonus.egiftcard.impl.databinding;

import android.view.LayoutInflater;
import ru.melvilor.dmbonus.zoo.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector.ImageSelectorItemView;
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItemView;

public final class EGiftCardImageSelectorBinding implements ViewBinding {

    @NonNull
    public final ImageLoadingItemView imageLoadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageSelectorItemView rootView;

    public EGiftCardImageSelectorBinding(@NonNull ImageSelectorItemView imageSelectorItemView, @NonNull RecyclerView recyclerView, @NonNull ImageLoadingItemView imageLoadingItemView) {
        this.rootView = imageSelectorItemView;
        this.recyclerView = recyclerView;
        this.imageLoadingView = imageLoadingItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Binds the children that view_image_selector_item.xml inflated into the item view.
     */
    @NonNull
    public static EGiftCardImageSelectorBinding bind(@NonNull ImageSelectorItemView rootView) {
        // Precondition: the item layout must already be inflated into rootView, otherwise the ids
        // are not found; the list comes first, then the image-loading view, matching constructor
        // order.
        return new EGiftCardImageSelectorBinding(rootView,
                rootView.findViewById(R.id.image_selector_miniatures),
                rootView.findViewById(R.id.image_selector_preview));
    }
}
