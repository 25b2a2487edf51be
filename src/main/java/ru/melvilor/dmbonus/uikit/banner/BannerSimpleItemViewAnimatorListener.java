/*
 * Animator update listener tied to one view, forwarding every frame update together with that view
 * to BannerSimpleItemView.applyHeightAnimation.
 */
package ru.melvilor.dmbonus.uikit.banner;

import android.animation.ValueAnimator;
import android.view.View;

public final class BannerSimpleItemViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Set once at construction; the same view instance is passed on every update.
     */
    public final View view;

    public BannerSimpleItemViewAnimatorListener(View view) {
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animationUpdater) {
        BannerSimpleItemView.applyHeightAnimation(animationUpdater, this.view);
    }
}
