/*
 * Bundles two no-argument callbacks into one Function0 and picks between them by the integer tag
 * fixed at construction. The wrapped object must have the type that tag expects, or invoke fails
 * with a ClassCastException.
 */
package ru.melvilor.dmbonus.domain.cart.analytics;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem;
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItemView;

public final class CartAnalyticsInvoker implements Function0 {
    public final int switching_field;
    public final Object wrapped;

    public CartAnalyticsInvoker(Object obj, int i) {
        this.switching_field = i;
        this.wrapped = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tag 0 reads the trigger-communication flag from a CartTracker's featureFlags. Every
        // other value, not only 1, hands a ButtonPayingItem.State to
        // ButtonPayingItemView.invokeClick.
        switch (this.switching_field) {
            case 0:
                return ((CartTracker) this.wrapped).featureFlags.isEnabled(FeatureFlag.TriggerCommunicationFeature.INSTANCE);
            default:
                return ButtonPayingItemView.invokeClick((ButtonPayingItem.State) this.wrapped);
        }
    }
}
