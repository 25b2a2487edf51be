/*
 * Chooses between two no-argument callbacks by constructor index. Index 0 forwards the captured
 * VKIDDepsProd to its static y. Any other index hands the captured promo code item state to that
 * state's own onView callback.
 */
package com.vk.id.internal.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class m implements Function0 {
    public final int a;
    public final Object b;

    public m(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return VKIDDepsProd.y((VKIDDepsProd) this.b);
            default:
                PromoCodeItem.State state = (PromoCodeItem.State) this.b;
                Function1<PromoCodeItem.State, Unit> onView = state.getOnView();
                // When no onView callback is set, nothing happens and Unit is still returned.
                if (onView != null) {
                    onView.invoke(state);
                }
                return Unit.INSTANCE;
        }
    }
}
