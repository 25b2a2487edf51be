package ru.melvilor.dmbonus.ext;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.authorization.presentation.call.delegate.CallActionRunner;

public final class ClickListenerWrapper implements View.OnClickListener {

    public final Function1 action;

    public ClickListenerWrapper(Function1 function1) {
        this.action = function1;
    }

    @Override
    public final void onClick(View view) {
        // Every click goes through runDebounced instead of calling the action directly, and the
        // clicked view is passed along.
        ViewExtKt.runDebounced(new CallActionRunner(1, this.action, view));
    }
}
