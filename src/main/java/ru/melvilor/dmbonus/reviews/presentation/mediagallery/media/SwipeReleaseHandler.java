/*
 * Decides what happens when a swipe on the content view ends: either dismiss through the callback,
 * or snap the view back to its resting position.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwipeReleaseHandler implements Function1<Boolean, Unit> {

    public final Function0 onDismiss;

    public final View content;

    public final ReviewItemBinder gestureState;

    public SwipeReleaseHandler(Function0 onDismiss, View content, ReviewItemBinder gestureState) {
        this.onDismiss = onDismiss;
        this.content = content;
        this.gestureState = gestureState;
    }

    @Override
    public final Unit invoke(Boolean dismiss) {
        boolean shouldDismiss = dismiss.booleanValue();
        Function0 onDismiss = this.onDismiss;
        if (shouldDismiss) {
            onDismiss.invoke();
        } else {
            View view = this.content;
            // A view still at zero translation was never dragged, so a release without the dismiss
            // flag leaves it untouched.
            if(view.getTranslationY() != (float)0) {
                // A drag of at least sizePx (200 dp) still dismisses, even without the dismiss
                // flag.
                if (Math.abs(view.getTranslationY()) >= this.gestureState.getSizePx())
                    onDismiss.invoke();
                else {
                    // Any running animation is cancelled first, then a 200 ms animation returns
                    // the view to zero; a drag shorter than sizePx therefore springs back instead
                    // of dismissing.
                    view.clearAnimation();
                    view.animate().translationY(0).setDuration(200).start();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
