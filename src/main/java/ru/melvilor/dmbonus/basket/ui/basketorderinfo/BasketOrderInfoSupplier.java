/*
 * Function0 whose invoke result depends on the kind given at construction. Kind 0 builds the info
 * state from BasketOrderInfoCardItemView, and every other value returns DmColor's alternate
 * components.
 */
package ru.melvilor.dmbonus.basket.ui.basketorderinfo;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.theme.DmColor$components$2$1;

public final class BasketOrderInfoSupplier implements Function0 {
    public final int kind;

    public BasketOrderInfoSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BasketOrderInfoCardItemView.createInfoState();
            default:
                return DmColor$components$2$1.alternateComponents();
        }
    }
}
