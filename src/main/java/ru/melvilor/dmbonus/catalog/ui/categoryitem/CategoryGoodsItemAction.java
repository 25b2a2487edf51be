/*
 * Supplies the result of CategoryGoodsItemView.getDefaultValue as a no-argument Kotlin function,
 * calling it afresh on each invoke.
 */
package ru.melvilor.dmbonus.catalog.ui.categoryitem;

import kotlin.jvm.functions.Function0;

public final class CategoryGoodsItemAction implements Function0 {
    @Override
    public final Object invoke() {
        return CategoryGoodsItemView.getDefaultValue();
    }
}
