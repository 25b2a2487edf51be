package com.vk.id.internal.di;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.storeinfo.StoreInfoView;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class a implements Function0 {
    public final int a;
    public final Object b;

    public a(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 calls the deps factory. Any other value assumes the receiver is a StoreInfoView,
        // or the cast throws.
        switch (this.a) {
            case 0:
                return VKIDDepsProd.v((VKIDDepsProd) this.b);
            default:
                return StoreInfoView.createNavigatorButtonState((StoreInfoView) this.b);
        }
    }
}
