package com.vk.id.internal.di;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.RequiredAddressDelegate;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class c0 implements Function0 {
    public final int a;
    public final Object b;

    public c0(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return VKIDDepsProd.g((VKIDDepsProd) this.b);
            default:
                // The flag is read again on every invoke, not captured once. It is boxed because
                // Function0 returns Object.
                return Boolean.valueOf(((RequiredAddressDelegate) this.b).feature.isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE));
        }
    }
}
