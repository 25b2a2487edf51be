/*
 * Sizes the bottom sheet peek from the coordinator layout, starts the sheet view from the peek
 * offset and slides it up to translation 0 over half the fragment's animation duration. When the
 * slide ends, a BonusPeekPaddingRunnable invokes the callback and pads the scroll view from the
 * peek height. This must run after layout, since it reads the coordinator's measured height.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function1;

/*
 * Runnable for calculating and setting bottomSheet translation, then setting padding.
 */
public final class BonusSheetSlideRunnable implements Runnable {
    public final CabinetBonusFragment fragment;
    public final View view;
    public final Function1 callback;

    public BonusSheetSlideRunnable(View view, Function1 callback, CabinetBonusFragment fragment) {
        this.fragment = fragment;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Peek height is 30% of the coordinator layout height.
        CabinetBonusFragment f = fragment;
        View coordLayout = f.coordinatorLayout;
        if (coordLayout != null) {
            BottomSheetBehavior<View> behavior = f.bottomSheetBehavior;
            if (behavior != null) {
                // The cast truncates, so a 1000 px tall layout gives a 300 px peek and a 1005 px
                // layout gives 301 px.
                behavior.setPeekHeight((int) (coordLayout.getHeight() * 0.3f));
            }
        }

        // Move bottomSheet from collapsed height to the end of animation.
        CabinetBonusFragment f2 = fragment;
        BottomSheetBehavior<View> behavior = f2.bottomSheetBehavior;
        View view = this.view;
        if (behavior != null) {
            // The view starts shifted down by the peek height, for example 300 px, and is then
            // animated back to 0.
            view.setTranslationY(behavior.getPeekHeight());
        }
        // This runs even when there is no behavior, and then it animates from the view's current
        // translation.
        ViewPropertyAnimator animator = view.animate().translationY(0f);
        animator.setDuration(f2.getAnimationDuration() / 2L);
        // The padding update is deferred to the end action, so the sheet settles before the scroll
        // view is padded.
        animator.withEndAction(new BonusPeekPaddingRunnable(view, callback, f2)).start();
    }
}
