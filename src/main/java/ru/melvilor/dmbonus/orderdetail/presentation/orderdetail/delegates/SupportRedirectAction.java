/*
 * Answers, as a raw Kotlin callback, whether the support-button redirect feature flag is enabled.
 * The result is a boxed Boolean returned as Object, so callers must cast it.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class SupportRedirectAction implements Function0 {
    public final OrderDetailToolbarDelegate toolbarDelegate;

    public SupportRedirectAction(OrderDetailToolbarDelegate toolbarDelegate) {
        this.toolbarDelegate = toolbarDelegate;
    }

    @Override
    public final Object invoke() {
        return this.toolbarDelegate.featureFlags.isEnabled(FeatureFlag.SupportButtonRedirect.INSTANCE);
    }
}
