/*
 * LayoutWaiter size-change listener that, when it is called with a new width and height, runs the
 * hide animation of the animator it holds, passing both values.
 */
package ru.melvilor.dmbonus.uikit.snackbar;

import ru.melvilor.dmbonus.utils.LayoutWaiter;

public final class SnackbarAnimatorCallback implements LayoutWaiter.SizeChangeListener {
   public final SnackbarAnimator animator;

   public SnackbarAnimatorCallback(SnackbarAnimator animator) {
      this.animator = animator;
   }

   @Override
   public final void onSizeChanged(int w, int h) {
      SnackbarAnimator.runHideAnimated(this.animator, w, h);
   }
}
