/*
 * A no-argument callback that shows a short ClickDmTileMenu toast through the context given at
 * construction, then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DmTileMenuClickToastAction implements Function0 {
    public final Context context;

    public DmTileMenuClickToastAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The context is read on every call, so the action keeps that reference for its whole
        // lifetime.
        Toast.makeText(this.context, "ClickDmTileMenu", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
