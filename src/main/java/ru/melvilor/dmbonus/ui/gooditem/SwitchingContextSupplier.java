/*
 * Wraps a context and a kind code as a Kotlin no-argument function that, when invoked, runs one of
 * two context-based actions and returns its result.
 */
package ru.melvilor.dmbonus.ui.gooditem;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.receivingcontrol.DmReceivingControlKt;

public final class SwitchingContextSupplier implements Function0<Object> {
    public final int kind;
    public final Context context;

    public SwitchingContextSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    // The kind picks which of the two context-based actions is run.
    @Override
    public final Object invoke() {
        // Kind 0 creates a counter item view; any other value, such as 1 or -1, falls through to
        // showClickToast.
        switch (this.kind) {
            case 0:
                return GoodItemView.createCounterItemView(this.context);
            default:
                return DmReceivingControlKt.showClickToast(this.context);
        }
    }
}
