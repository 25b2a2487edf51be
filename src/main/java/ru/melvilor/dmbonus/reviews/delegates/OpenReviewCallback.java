/*
 * Forwards a Long progress value unchanged, wrapped in a MediaProgressReducer, to the delegate's
 * updateMediaItem for the stored Uri. Each call returns Unit.
 */
package ru.melvilor.dmbonus.reviews.delegates;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenReviewCallback implements Function1 {
    public final ReviewMediaDelegate navigator;
    public final Uri uri;

    public OpenReviewCallback(ReviewMediaDelegate navigator, Uri uri) {
        this.navigator = navigator;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object progress) {
        // A null or non-Long argument throws here, before the delegate is reached.
        long longValue = (Long) progress;
        MediaProgressReducer reducer = new MediaProgressReducer(longValue);
        this.navigator.updateMediaItem(this.uri, reducer);
        return Unit.INSTANCE;
    }
}
