package com.vk.id.internal.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromoCodesViewModel;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class o implements Function0 {
    public final int a;
    public final Object b;

    public o(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any non-zero selector treats the receiver as the promo codes view model and reloads its
        // list starting from page 0.
        switch (this.a) {
            case 0:
                return VKIDDepsProd.u((VKIDDepsProd) this.b);
            default:
                int i = PromoCodesViewModel.INITIAL_PAGE;
                ((PromoCodesViewModel) this.b).loadPromoCodes(0);
                return Unit.INSTANCE;
        }
    }
}
