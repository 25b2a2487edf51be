/*
 * A no-argument function with no fields; each call returns
 * ComposableSingletons$DmProductKt$1.emptyClickOne().
 */
package ru.melvilor.dmbonus.uikit.compose.product;

import kotlin.jvm.functions.Function0;

public final class ProductPreviewFirst implements Function0<Object> {
    @Override
    public final Object invoke() {
        return ComposableSingletons$DmProductKt$1.emptyClickOne();
    }
}
