package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import android.view.View;

import kotlin.jvm.functions.Function1;

/*
 * Invokes the callback with the view; used as a ViewPropertyAnimator end action.
 */
public final class BonusViewCallbackRunnable implements Runnable {
    public final Function1 callback;
    public final View view;

    public BonusViewCallbackRunnable(View view, Function1 callback) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void run() {
        // A null callback makes this a no-op, so a null end action can be passed.
        if (callback != null) {
            callback.invoke(view);
        }
    }
}
