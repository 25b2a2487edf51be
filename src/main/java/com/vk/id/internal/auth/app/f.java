package com.vk.id.internal.auth.app;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItemView;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class f implements Function1 {
    public final int a;
    public final Object b;

    public f(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 picks the provider body. Every other value treats the receiver as a
        // StoreFilterItemView and the argument as a View.
        switch (this.a) {
            case 0:
                return SilentAuthServicesProvider.b((SilentAuthServicesProvider) this.b, (VkAuthProviderInfo) obj);
            default:
                return StoreFilterItemView.viewAction((StoreFilterItemView) this.b, (View) obj);
        }
    }
}
