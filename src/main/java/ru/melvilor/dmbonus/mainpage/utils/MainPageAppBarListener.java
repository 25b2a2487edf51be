/*
 * Tracks the app bar's scroll offset to slide the toolbar and to animate a pinned view between two
 * heights. Each offset callback first sets the toolbar's translation from how far the bar has
 * collapsed. It then picks one of two animations on the shared ToolbarPinController. One grows the
 * pinned view to expandedColor while fading the toolbar background from startOffset to
 * extraOffset. The other shrinks the pinned view back to collapsedColor and clears elevation and
 * background. The controller's state (1 or 2) and animatorSet stop the same animation from
 * restarting on every callback and let a new one cancel the old.
 */
package ru.melvilor.dmbonus.mainpage.utils;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class MainPageAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final int collapseRange;
    public final ToolbarPinController state;

    public MainPageAppBarListener(int collapseRange, ToolbarPinController toolbarPinController) {
        this.collapseRange = collapseRange;
        this.state = toolbarPinController;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Scroll fraction is clamped to 1, so the toolbar moves down by the unscrolled part of
        // collapseRange: with range 200, offset -50 gives (1 - 0.25) * 200 = 150, and offset -300
        // gives 0.
        float translation = (1 - Math.min(Math.abs((float) verticalOffset) / this.collapseRange, 1.0f)) * this.collapseRange;
        ToolbarPinController toolbarPinController = this.state;
        View toolbar = toolbarPinController.toolbar;
        int topHeight = toolbarPinController.collapsedColor;
        int pinnedHeight = toolbarPinController.expandedColor;
        View pinView = toolbarPinController.pinView;
        toolbar.setTranslationY(translation);
        // Reset branch: taken when the offset is above gapHeight or the pinned view already has
        // the expanded height; otherwise the pin branch below runs.
        if (verticalOffset > toolbarPinController.gapHeight || pinView.getMeasuredHeight() == pinnedHeight) {
            // Reset only when the offset is not negative and the view is not already at
            // collapsedColor height.
            if (verticalOffset < 0 || pinView.getMeasuredHeight() == topHeight) {
                return;
            }
            // State 2 means a reset is already running or done, so this callback does nothing
            // more.
            if (toolbarPinController.state == 2) {
                return;
            }
            // Cancelling the previous set keeps two animators from writing the pinned view's
            // height at once.
            AnimatorSet previousSet = toolbarPinController.animatorSet;
            if (previousSet != null) {
                previousSet.cancel();
            }
            AnimatorSet resetSet = new AnimatorSet();
            resetSet.addListener(new AnimatorSetResetListener(toolbarPinController));
            toolbar.setElevation(0.0f);
            toolbarPinController.supportToolbarView.setElevation(0.0f);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            // State is set before start so callbacks during the animation return at the check
            // above.
            toolbarPinController.state = 2;
            ValueAnimator heightAnimator = ValueAnimator.ofInt(pinView.getMeasuredHeight(), topHeight);
            heightAnimator.setDuration(300L);
            heightAnimator.addUpdateListener(new PinValueUpdateAltListener(toolbarPinController));
            toolbarPinController.animatorSet = resetSet;
            resetSet.play(heightAnimator);
            resetSet.start();
            return;
        }
        // State 1 means the pin animation is already running or done.
        if (toolbarPinController.state == 1) {
            return;
        }
        AnimatorSet runningSet = toolbarPinController.animatorSet;
        if (runningSet != null) {
            runningSet.cancel();
        }
        AnimatorSet pinSet = new AnimatorSet();
        pinSet.addListener(new AnimatorSetClearListener(toolbarPinController));
        // State and animatorSet are stored before start so later callbacks see this run and can
        // cancel it.
        toolbarPinController.state = 1;
        ValueAnimator pinHeightAnimator = ValueAnimator.ofInt(pinView.getMeasuredHeight(), pinnedHeight);
        pinHeightAnimator.setDuration(400L);
        pinHeightAnimator.addUpdateListener(new PinValueUpdateListener(toolbarPinController));
        // Animates the toolbar's backgroundColor property between the two stored ints, using
        // ArgbEvaluator to blend colour channels.
        ObjectAnimator colorAnimator = ObjectAnimator.ofObject(toolbar, "backgroundColor", new ArgbEvaluator(), toolbarPinController.startOffset, toolbarPinController.extraOffset);
        colorAnimator.setDuration(400L);
        colorAnimator.addListener(new ElevationResetListener(toolbarPinController));
        toolbarPinController.animatorSet = pinSet;
        pinSet.playTogether(pinHeightAnimator, colorAnimator);
        pinSet.start();
    }
}
