package ru.melvilor.dmbonus.ui.mediablocks;

import com.bumptech.glide.j;

import kotlin.jvm.functions.Function1;

public final class MediaBlocksHolderFunction implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        // A non-j argument throws ClassCastException here, before anything else runs.
        j request = (j) p0;
        return MediaBlocksPagerAdapter.ViewHolder.applyFitCenter(request);
    }
}
