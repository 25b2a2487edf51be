/*
 * A Function0 whose body is picked by kind. Kind 0 treats owner as a
 * SelectPaymentVariantBaseUseCase and returns whether its feature source has PreferQuickPay
 * enabled. Every other kind treats owner as DmFilterMultipleBlockData and returns
 * AdaptiveFlowRowKt.runClickVariant for it.
 */
package ru.melvilor.dmbonus.checkout.domain;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.AdaptiveFlowRowKt;
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData;

public final class PreferQuickPayOrFlowRowLambda implements Function0 {
    // Selects which of the two bodies below runs
    public final int kind;
    public final Object owner;

    public PreferQuickPayOrFlowRowLambda(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The owner's type is checked only by the casts inside each branch. A kind that does not
        // match the owner's real type fails with ClassCastException at invoke time.
        switch (kind) {
            case 0:
                return ((SelectPaymentVariantBaseUseCase) owner).feature.isEnabled(FeatureFlag.PreferQuickPay.INSTANCE);
            default:
                return AdaptiveFlowRowKt.runClickVariant((DmFilterMultipleBlockData) owner);
        }
    }
}
