/*
 * Adapts a Kotlin one-argument function into a click listener: each click is handed to
 * ViewExtKt.runDebounced as a block that calls the action with the clicked view.
 */
package ru.melvilor.dmbonus.ext;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickListenerWrapper implements View.OnClickListener {

    public final Function1 action;

    public ClickListenerWrapper(Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ViewExtKt.runDebounced(() -> {
            action.invoke(view);
            return Unit.INSTANCE;
        });
    }
}
