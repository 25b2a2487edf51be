/*
 * When a BadgeAnimator finishes, resets its target QBadgeView, but only if that view can still be
 * reached.
 */
package q.rorbin.badgeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BadgeAnimatorEndListener extends AnimatorListenerAdapter {
    public final BadgeAnimator badgeAnimator;

    public BadgeAnimatorEndListener(BadgeAnimator badgeAnimator) {
        this.badgeAnimator = badgeAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // target is a WeakReference, so get() returns null once the view has been collected; the
        // reset is then skipped instead of throwing.
        QBadgeView badgeView = badgeAnimator.target.get();
        if (badgeView != null) {
            badgeView.reset();
        }
    }
}
