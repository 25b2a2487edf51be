/*
 * Function0 that shows a short Toast with the fixed text ClickStore through the stored Context on
 * each invoke, then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoreToast implements Function0 {
    public final Context context;

    public StoreToast(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Toast.makeText(this.context, "ClickStore", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
