/*
 * Moves the listener's view sideways by a fixed delta from wherever it currently sits.
 */
package ru.melvilor.dmbonus.utils;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TranslateXAction implements Function0<Unit> {
    public final SwipeDismissListener listener;
    public final float delta;

    public TranslateXAction(SwipeDismissListener swipeDismissListener, float delta) {
        this.listener = swipeDismissListener;
        this.delta = delta;
    }

    @Override
    public final Unit invoke() {
        View view = listener.view;
        // Adds to the current translation, so repeated calls add up: starting at 5 with delta 10
        // gives 15, then 25.
        view.setTranslationX(view.getTranslationX() + delta);
        return Unit.INSTANCE;
    }
}
