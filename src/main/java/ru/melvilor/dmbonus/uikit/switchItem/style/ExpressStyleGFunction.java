/*
 * Wraps ExpressStyle.applyDefaultMargins as a Kotlin Function1; the argument is cast to
 * LayerDrawableParams.DslBuilder, so other types throw ClassCastException.
 */
package ru.melvilor.dmbonus.uikit.switchItem.style;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.base.builder.LayerDrawableParams;

public final class ExpressStyleGFunction implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return ExpressStyle.applyDefaultMargins((LayerDrawableParams.DslBuilder)p0);
    }
}
