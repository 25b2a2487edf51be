/*
 * Binds a DmSnackbarAnimator to LayoutWaiter's size-change callback; each reported change passes
 * the animator and both integer arguments, in the order received, to
 * DmSnackbarAnimator.hideAnimatedLater.
 */
package ru.melvilor.dmbonus.ui.snackbar;

import ru.melvilor.dmbonus.utils.LayoutWaiter;

public final class DmSnackbarAnimatorListener implements LayoutWaiter.SizeChangeListener {
    public final DmSnackbarAnimator animator;

    public DmSnackbarAnimatorListener(DmSnackbarAnimator dmSnackbarAnimator) {
        this.animator = dmSnackbarAnimator;
    }

    @Override
    public final void onSizeChanged(int p0, int i2) {
        DmSnackbarAnimator dmSnackbarAnimator = this.animator;
        DmSnackbarAnimator.hideAnimatedLater(dmSnackbarAnimator, p0, i2);
    }
}
