/*
 * Adapts UnavailableDeliveryView.handleGoodsListDialogState to Kotlin's Function2 so it can be
 * supplied wherever a two-argument function is expected.
 */
package ru.melvilor.dmbonus.checkout.ui.unavailabledelivery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState;

public final class UnavailableDeliveryStateHandler implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Arguments of any other types make these casts throw.
        return UnavailableDeliveryView.handleGoodsListDialogState((BasketGoodsListDialogState) obj, (Function1) obj2);
    }
}
