/*
 * Packs three deferred actions into one Function0, chosen by the variant number fixed at
 * construction. The target must be the type that its variant casts to, or invoke throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.domain.cart;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.pageconstructor.common.delegate.RetailRocketCategoryDelegate;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;

public final class CartButtonSupplier implements Function0 {
    public final int variant;
    public final Object target;

    public CartButtonSupplier(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ((CartGiftCardUseCase) this.target).feature.isEnabled(FeatureFlag.PreferQuickPay.INSTANCE);
            case 1:
                return ((RetailRocketCategoryDelegate) this.target).shelfDelegate.state.value;
            default:
                // Any variant other than 0 and 1, such as 2, runs the click handler.
                return ButtonNarrowItemView.handleClick((ButtonNarrowItemView) this.target);
        }
    }
}
