package ru.melvilor.dmbonus.reviews_api.ui.media;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Bridges NewReviewsPhotoRecyclerItemView.modifyRequest to Kotlin; any argument that is not a RequestBuilder
 * throws ClassCastException.
 */
public final class PhotoRequestBuilderMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return NewReviewsPhotoRecyclerItemView.modifyRequest((RequestBuilder) obj);
    }
}
