/*
 * Applies each drag step to the target view's vertical translation. The step is the first value
 * minus the second, and the sum is clamped to a bound that is read from the gesture state on every
 * call.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Moves the target vertically as a drag progresses, keeping its translation within plus or minus
 * halfScreenWidth.
 */
public final class DragTranslationListener implements Function2<Float, Float, Unit> {

    public final View target;

    public final ReviewItemBinder gestureState;

    public DragTranslationListener(View view, ReviewItemBinder reviewItemBinder) {
        this.target = view;
        this.gestureState = reviewItemBinder;
    }

    @Override
    public final Unit invoke(Float first, Float second) {
        float newTranslation;
        float delta = first.floatValue() - second.floatValue();
        View view = this.target;
        float translationY = view.getTranslationY() + delta;
        float bound = this.gestureState.getHalfScreenWidth();
        // Keep the translation within [-bound, bound]
        if (translationY < -bound || translationY > bound) {
            // Example with bound 500: a translation of 450 plus a delta of 100 gives 550, which
            // clamps to 500; a sum of -600 clamps to -500; a sum of 300 passes unchanged.
            if (translationY < 0) {
                bound = -bound;
            }
            newTranslation = bound;
        } else {
            newTranslation = translationY;
        }
        view.setTranslationY(newTranslation);
        return Unit.INSTANCE;
    }
}
