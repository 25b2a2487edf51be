/*
 * Exposes NewProductPriceItemView.createAnimator as a no-argument Kotlin function whose invoke
 * returns that call's result unchanged.
 */
package ru.melvilor.dmbonus.ui.producttobasket;

import kotlin.jvm.functions.Function0;

public final class NewProductPriceItemViewFunction implements Function0 {
    @Override
    public final Object invoke() {
        return NewProductPriceItemView.createAnimator();
    }
}
