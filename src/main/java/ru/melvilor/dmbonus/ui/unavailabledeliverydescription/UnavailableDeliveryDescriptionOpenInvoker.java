/*
 * Adapts UnavailableDeliveryDescriptionItemView.openGoodsListDialog to a two-argument Kotlin
 * function, so opening the dialog can be passed around as a Function2.
 */
package ru.melvilor.dmbonus.ui.unavailabledeliverydescription;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState;

public final class UnavailableDeliveryDescriptionOpenInvoker implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument order is fixed: the dialog state first, then the callback; other types fail
        // with ClassCastException.
        return UnavailableDeliveryDescriptionItemView.openGoodsListDialog((BasketGoodsListDialogState) obj, (Function1) obj2);
    }
}
