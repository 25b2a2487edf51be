/*
 * Reacts to zoom updates of a review image by deciding whether the image counts as scaled. Only
 * when that state changes does it update the host's flag, its touch interception, its scale
 * callback and its counts.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class InterceptStateListener implements Function4<Float, Float, Float, Boolean, Unit> {

    public final ReviewImageItem host;

    public InterceptStateListener(ReviewImageItem reviewImageItem) {
        this.host = reviewImageItem;
    }

    @Override
    public final Unit invoke(Float left, Float top, Float scale, Boolean inGesture) {
        left.floatValue();
        top.floatValue();
        float scaleValue = scale.floatValue();
        boolean isInGesture = inGesture.booleanValue();
        // A scale of 1.005 outside a gesture counts as unscaled, while any active gesture counts
        // as scaled whatever the scale.
        boolean scaled = scaleValue > 1.01f || isInGesture;
        ReviewImageItem item = this.host;
        if (scaled != item.scaled) {
            item.scaled = scaled;
            item.getLayout().setCanInterceptTouch(!scaled);
            item.onImageScaled.invoke(scaled);
            item.updateReviewCounts();
        }
        return Unit.INSTANCE;
    }
}
