/*
 * Function0 that picks its action by a and casts b to match. A value of 0 runs AuthActivity.b, 1
 * calls the delegate's close callback, and any other value reads a feature flag.
 */
package com.vk.id.internal.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate;
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.AlternativeDeliveryDelegate;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class j implements Function0 {
    public final int a;
    public final Object b;

    public j(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AuthActivity.b((AuthActivity) this.b);
            case 1:
                Function0<Unit> function0 = ((RecentlyViewedDelegate) this.b).closeCallback;
                // closeCallback may be unset; Unit is returned either way.
                if (function0 != null) {
                    function0.invoke();
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                AlternativeDeliveryDelegate alternativeDeliveryDelegate = (AlternativeDeliveryDelegate) this.b;
                // The result is whatever isEnabled reports for CourierInOneDayFull.
                return alternativeDeliveryDelegate.feature.isEnabled(FeatureFlag.CourierInOneDayFull.INSTANCE);
        }
    }
}
