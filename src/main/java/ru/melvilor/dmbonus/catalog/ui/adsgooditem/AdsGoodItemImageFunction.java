package ru.melvilor.dmbonus.catalog.ui.adsgooditem;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

public final class AdsGoodItemImageFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to RequestBuilder, so passing any other type throws ClassCastException.
        return AdsGoodItemView.configureImageRequest((RequestBuilder) obj);
    }
}
