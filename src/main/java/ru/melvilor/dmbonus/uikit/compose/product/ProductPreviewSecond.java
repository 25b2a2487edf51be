/*
 * A stateless no-argument function; every invoke returns
 * ComposableSingletons$DmProductKt$1.emptyClickThree().
 */
package ru.melvilor.dmbonus.uikit.compose.product;

import kotlin.jvm.functions.Function0;

public final class ProductPreviewSecond implements Function0<Object> {
    @Override
    public final Object invoke() {
        return ComposableSingletons$DmProductKt$1.emptyClickThree();
    }
}
