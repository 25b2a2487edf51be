/*
 * A no-argument function holding no state; each call returns
 * ComposableSingletons$DmProductKt$1.emptyClickTwo().
 */
package ru.melvilor.dmbonus.uikit.compose.product;

import kotlin.jvm.functions.Function0;

public final class ProductPreviewThird implements Function0<Object> {
    @Override
    public final Object invoke() {
        return ComposableSingletons$DmProductKt$1.emptyClickTwo();
    }
}
