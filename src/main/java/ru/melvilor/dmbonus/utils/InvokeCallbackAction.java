/*
 * A deferred call that hands the listener's view to its swipe-start callback when invoked.
 */
package ru.melvilor.dmbonus.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeCallbackAction implements Function0<Unit> {
    public final SwipeDismissListener listener;

    public InvokeCallbackAction(SwipeDismissListener swipeDismissListener) {
        this.listener = swipeDismissListener;
    }

    @Override
    public final Unit invoke() {
        // The callback is read at invoke time, so if it is replaced after construction, the new
        // one runs.
        listener.getOnSwipeStart().invoke(listener.view);
        return Unit.INSTANCE;
    }
}
