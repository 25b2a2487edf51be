package ru.melvilor.dmbonus.ui.mediablocks;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

public final class MediaBlocksHolderFunction implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        // A non-RequestBuilder argument throws ClassCastException here, before anything else runs.
        RequestBuilder request = (RequestBuilder) p0;
        return MediaBlocksPagerAdapter.ViewHolder.applyFitCenter(request);
    }
}
