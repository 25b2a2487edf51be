/*
 * A no-argument callback that shows a short CLICKED toast through the context passed to the
 * constructor, then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToastClickedAction implements Function0 {
    public final Context context;

    public ToastClickedAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The context is read on every call, so the action keeps that reference for its lifetime.
        Toast.makeText(this.context, "CLICKED", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
