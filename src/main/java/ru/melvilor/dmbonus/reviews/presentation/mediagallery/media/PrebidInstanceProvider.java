package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media;

import kotlin.jvm.functions.Function0;

public final class PrebidInstanceProvider implements Function0<org.prebid.mobile.b> {

    public final ReviewVideoMedia host;

    public PrebidInstanceProvider(ReviewVideoMedia reviewMedia) {
        this.host = reviewMedia;
    }

    @Override
    public final org.prebid.mobile.b invoke() {
        return new org.prebid.mobile.b(this.host, 1);
    }
}
