/*
 * Runnable that recomputes the courier address sheet's peek height from the current layout and
 * fades the continue button in when it is visible. The peek height is the sum of the scroll view's
 * bottom padding, the peek views' height, the scroll view's top margin, the continue button's
 * height with its vertical margins (zero when the button is not visible), and the extra offset
 * from the caller. It reads measured heights, which are 0 before layout.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour;

public final class PeekHeightUpdater implements Runnable {
    public final CourierAddressSheet fragment;
    public final int extraOffset;

    public PeekHeightUpdater(CourierAddressSheet fragment, int extraOffset) {
        this.fragment = fragment;
        this.extraOffset = extraOffset;
    }

    @Override
    public final void run() {
        CourierAddressSheet fragment = this.fragment;
        int buttonHeight = 0;
        View continueButton = fragment.continueButton;
        View scrollView = fragment.scrollView;
        // 0 is View.VISIBLE; any other visibility adds no button height.
        if (continueButton.getVisibility() != 0) {
            buttonHeight = 0;
        } else {
            int height = continueButton.getHeight();
            ViewGroup.LayoutParams layoutParams = continueButton.getLayoutParams();
            // Layout params without margins count as zero margin.
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            int i = height + (marginLayoutParams == null ? 0 : marginLayoutParams.bottomMargin);
            ViewGroup.LayoutParams layoutParams2 = continueButton.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
            // For example, a height of 48 with a bottom margin of 16 and a top margin of 8 gives
            // 72.
            buttonHeight = i + (marginLayoutParams2 == null ? 0 : marginLayoutParams2.topMargin);
        }
        // Each run while the button is visible animates it to full alpha over 500 ms.
        if (continueButton.getVisibility() == 0) {
            ViewPropertyAnimator animate = continueButton.animate();
            if (animate != null) {
                ViewPropertyAnimator alpha = animate.alpha(1.0f);
                if (alpha != null) {
                    ViewPropertyAnimator duration = alpha.setDuration(500L);
                    if (duration != null) {
                        duration.start();
                    }
                }
            }
        }
        DMBottomSheetBehaviour<FrameLayout> dMBottomSheetBehaviour = fragment.bottomSheetBehavior;
        if (dMBottomSheetBehaviour != null) {
            int margin = 0;
            int height2 = fragment.peekViews.getHeight();
            ViewGroup.LayoutParams layoutParams3 = scrollView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams3 = layoutParams3 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams3 : null;
            if (marginLayoutParams3 != null) {
                margin = marginLayoutParams3.topMargin;
            }
            // Example: padding 0, peek views 200, top margin 12, button 72 and extra offset 10
            // give a peek height of 294.
            dMBottomSheetBehaviour.setPeekHeight(scrollView.getPaddingBottom() + height2 + margin + buttonHeight + this.extraOffset);
        }
    }
}
