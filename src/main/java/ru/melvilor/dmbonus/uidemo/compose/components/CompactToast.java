/*
 * Function0 that shows a short Toast with the fixed text CLICKED_COMPACT through the stored
 * Context, then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompactToast implements Function0 {
    public final Context context;

    public CompactToast(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Toast.makeText(this.context, "CLICKED_COMPACT", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
