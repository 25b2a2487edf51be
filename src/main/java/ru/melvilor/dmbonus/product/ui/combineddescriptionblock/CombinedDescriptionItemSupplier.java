/*
 * Kotlin zero-argument function that returns the result of CombinedProductDescriptionItemView.a()
 * on every invocation.
 */
package ru.melvilor.dmbonus.product.ui.combineddescriptionblock;

import kotlin.jvm.functions.Function0;

public final class CombinedDescriptionItemSupplier implements Function0 {
    public CombinedDescriptionItemSupplier() {
    }

    @Override
    public final Object invoke() {
        // The call is repeated on each invoke, and no result is cached here.
        return CombinedProductDescriptionItemView.a();
    }
}
