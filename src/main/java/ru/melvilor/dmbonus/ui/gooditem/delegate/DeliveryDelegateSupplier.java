/*
 * Exposes GoodItemDeliveryDelegate.getIconSizePx as a Kotlin no-argument function, calling it anew
 * on each invoke.
 */
package ru.melvilor.dmbonus.ui.gooditem.delegate;

import kotlin.jvm.functions.Function0;

public final class DeliveryDelegateSupplier implements Function0<Object> {

    @Override
    public final Object invoke() {
        return GoodItemDeliveryDelegate.getIconSizePx();
    }
}
