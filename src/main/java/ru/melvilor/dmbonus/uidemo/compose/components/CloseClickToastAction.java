/*
 * A no-argument callback that shows a short toast reading ClickClose, using the context stored at
 * construction, then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseClickToastAction implements Function0 {
    public final Context context;

    public CloseClickToastAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The stored context is used on every call, so this action holds that reference for as
        // long as it lives.
        Toast.makeText(this.context, "ClickClose", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
