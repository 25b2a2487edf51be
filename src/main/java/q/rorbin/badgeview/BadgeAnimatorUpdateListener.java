/*
 * On every animation frame, either redraws the animator's target QBadgeView or cancels the
 * animator when that view is gone or not shown.
 */
package q.rorbin.badgeview;

import android.animation.ValueAnimator;

public final class BadgeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BadgeAnimator badgeAnimator;

    public BadgeAnimatorUpdateListener(BadgeAnimator badgeAnimator) {
        this.badgeAnimator = badgeAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        QBadgeView badgeView = badgeAnimator.target.get();
        // isShown is false if this view or any ancestor is not visible, so frames stop for hidden
        // badges as well as for collected ones.
        if (badgeView == null || !badgeView.isShown()) {
            badgeAnimator.cancel();
        } else {
            badgeView.invalidate();
        }
    }
}
