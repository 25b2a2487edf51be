/*
 * Feeds each frame of a ValueAnimator into the bottom sheet behaviour's MaterialShapeDrawable, so
 * the sheet's shape changes along with the animation.
 */
package ru.melvilor.dmbonus.utils;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetShapeListener implements ValueAnimator.AnimatorUpdateListener {
    public final DMBottomSheetBehaviour behaviour;

    public BottomSheetShapeListener(DMBottomSheetBehaviour behaviour) {
        this.behaviour = behaviour;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animator) {
        // The animator must produce Float values, or this cast fails. The value is passed on
        // unchanged as the shape interpolation, for example 0.5 at the halfway point.
        float floatValue = ((Float) animator.getAnimatedValue()).floatValue();
        MaterialShapeDrawable materialShapeDrawable = this.behaviour.shapeDrawable;
        // With no drawable yet, the frame is skipped.
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setInterpolation(floatValue);
        }
    }
}
