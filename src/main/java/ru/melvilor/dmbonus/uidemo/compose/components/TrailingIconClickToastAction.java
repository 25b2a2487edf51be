/*
 * A no-argument callback that shows a short ClickTrailingIcon toast through the context given at
 * construction, then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrailingIconClickToastAction implements Function0 {
    public final Context context;

    public TrailingIconClickToastAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The stored context is read on every call, so the action keeps that reference for its
        // whole lifetime.
        Toast.makeText(this.context, "ClickTrailingIcon", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
