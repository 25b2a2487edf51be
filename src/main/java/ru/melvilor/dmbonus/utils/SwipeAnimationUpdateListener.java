/*
 * Moves a swiping view while its animator runs: each frame's animated value becomes the view's
 * translation on one axis.
 */
package ru.melvilor.dmbonus.utils;

import android.animation.ValueAnimator;

public final class SwipeAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final boolean isHorizontal;
    public final SwipeDismissListener listener;
    public final boolean isVertical;

    public SwipeAnimationUpdateListener(boolean isHorizontal, SwipeDismissListener swipeDismissListener, boolean isVertical) {
        this.isHorizontal = isHorizontal;
        this.listener = swipeDismissListener;
        this.isVertical = isVertical;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Moves the view along the axis that animateTo started from, horizontal first.
        float value = (Float) animation.getAnimatedValue();
        // With both flags set only the X translation changes; with neither set a frame moves
        // nothing. The animator must produce Float values, or the cast above throws.
        if (isHorizontal) {
            listener.view.setTranslationX(value);
        } else if (isVertical) {
            listener.view.setTranslationY(value);
        }
    }
}
