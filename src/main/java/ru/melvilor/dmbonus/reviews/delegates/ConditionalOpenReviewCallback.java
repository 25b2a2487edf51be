/*
 * Takes a progress value boxed as a Long, optionally remaps it, and passes it inside a
 * MediaProgressReducer to the delegate's updateMediaItem for the stored Uri. It then returns Unit.
 */
package ru.melvilor.dmbonus.reviews.delegates;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConditionalOpenReviewCallback implements Function1 {
    public final boolean useRawValue;
    public final ReviewMediaDelegate navigator;
    public final Uri uri;

    public ConditionalOpenReviewCallback(boolean useRawValue, ReviewMediaDelegate navigator, Uri uri) {
        this.useRawValue = useRawValue;
        this.navigator = navigator;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object progress) {
        // Unboxing throws if the argument is null or not a Long.
        long longValue = (Long) progress;
        // halve and offset by 50 unless the raw value is used
        long adjustedValue = this.useRawValue ? longValue : (int) (longValue / 2) + 50;
        ReviewMediaDelegate navigator = this.navigator;
        // Calling getClass fails fast with a NullPointerException when no delegate was supplied.
        navigator.getClass();
        MediaProgressReducer reducer = new MediaProgressReducer(adjustedValue);
        navigator.updateMediaItem(this.uri, reducer);
        return Unit.INSTANCE;
    }
}
