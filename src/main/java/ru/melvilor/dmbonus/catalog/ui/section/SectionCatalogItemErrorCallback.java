/*
 * Binds a section item and its image view so that an image load failure, delivered as the Kotlin
 * function's argument, reaches the item's static failure handler together with both views.
 */
package ru.melvilor.dmbonus.catalog.ui.section;

import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

public final class SectionCatalogItemErrorCallback implements Function1 {
    public final SectionCatalogItemView itemView;
    public final ImageView imageView;

    public SectionCatalogItemErrorCallback(ImageView imageView, SectionCatalogItemView sectionCatalogItemView) {
        this.itemView = sectionCatalogItemView;
        this.imageView = imageView;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Exception, and both bound views are passed along unchanged.
        return SectionCatalogItemView.onImageLoadFailed(this.itemView, this.imageView, (Exception) obj);
    }
}
