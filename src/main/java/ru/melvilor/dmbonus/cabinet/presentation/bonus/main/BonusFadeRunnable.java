/*
 * Hands a view to an optional start callback, then fades it to full opacity over half the
 * fragment's animation duration. When the fade ends, a BonusViewCallbackRunnable passes the same
 * view to the end callback.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.jvm.functions.Function1;

/*
 * Invokes the callback with the view, then fades the view in
 * and runs the end callback when the fade finishes.
 */
public final class BonusFadeRunnable implements Runnable {
    public final Function1 endCallback;
    public final View view;
    public final CabinetBonusFragment fragment;
    public final Function1 callback;

    public BonusFadeRunnable(Function1 callback, View view, CabinetBonusFragment fragment, Function1 endCallback) {
        this.callback = callback;
        this.view = view;
        this.fragment = fragment;
        this.endCallback = endCallback;
    }

    @Override
    public final void run() {
        Function1 cb = callback;
        View v = view;
        // The start callback is optional, and the fade still runs when it is null.
        if (cb != null) {
            cb.invoke(v);
        }
        ViewPropertyAnimator animator = v.animate().alpha(1f);
        long animDuration = fragment.getAnimationDuration();
        // Integer division halves the duration, so a 401 ms duration gives a 200 ms fade.
        animator.setDuration(animDuration / 2L);
        animator.withEndAction(new BonusViewCallbackRunnable(v, endCallback)).start();
    }
}
