/*
 * Casts its single argument to LayerDrawableParams.DslBuilder and returns
 * LayerDrawableBuilder.emptyParamsBlock of it; other argument types throw ClassCastException.
 */
package ru.melvilor.dmbonus.uikit.base.builder;

import kotlin.jvm.functions.Function1;

public final class LayerDrawableBuilderDslAction implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return LayerDrawableBuilder.emptyParamsBlock((LayerDrawableParams.DslBuilder) obj);
    }
}
