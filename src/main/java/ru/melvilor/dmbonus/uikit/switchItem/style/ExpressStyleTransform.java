/*
 * Wraps ExpressStyle.applyFlashMargins as a Kotlin Function1, casting its argument to
 * LayerDrawableParams.DslBuilder; a different type throws ClassCastException.
 */
package ru.melvilor.dmbonus.uikit.switchItem.style;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.base.builder.LayerDrawableParams;

public final class ExpressStyleTransform implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return ExpressStyle.applyFlashMargins((LayerDrawableParams.DslBuilder)p0);
    }
}
