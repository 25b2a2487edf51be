package com.vk.id.internal.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromoCodesViewModel;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class p implements Function0 {
    public final int a;
    public final Object b;

    public p(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any non-zero selector treats the receiver as the promo codes view model, fires its
        // bottom sheet trigger and returns Unit.
        switch (this.a) {
            case 0:
                return VKIDDepsProd.s((VKIDDepsProd) this.b);
            default:
                ((PromoCodesViewModel) this.b).triggerBottomSheetDelegate.trigger();
                return Unit.INSTANCE;
        }
    }
}
