/*
 * Function0 that shows a short Toast with the fixed text CLICK_PRODUCT through the stored Context
 * on each invoke, then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProductToast implements Function0 {
    public final Context context;

    public ProductToast(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Toast.makeText(this.context, "CLICK_PRODUCT", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
