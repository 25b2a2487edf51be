/*
 * A no-argument callback that shows a short CLICKED toast through its stored context, behaving the
 * same as ToastClickedAction.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToastClickedAltAction implements Function0 {
    public final Context context;

    public ToastClickedAltAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The stored context is used on every call, so the action holds it for as long as it
        // lives.
        Toast.makeText(this.context, "CLICKED", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
