/*
 * Zero-argument callback that opens the promotion's url through the factory's navExternal
 * navigator using AppNavigator's defaults helper. It passes false for both boolean flags and null
 * for the remaining argument, then returns Unit.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyPromotionModel;
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator;

/** Opens the link of a loyalty promotion. */
public final class OpenPromotionAction implements Function0 {
    public final BonusOperationItemFactory factory;
    public final LoyaltyPromotionModel promotion;

    public OpenPromotionAction(BonusOperationItemFactory bonusOperationItemFactory, LoyaltyPromotionModel loyaltyPromotionModel) {
        this.factory = bonusOperationItemFactory;
        this.promotion = loyaltyPromotionModel;
    }

    @Override
    public final Object invoke() {
        // The url is read from the promotion when invoke runs; the factory supplies only the
        // navigator.
        String str = this.promotion.url;
        AppNavigator.AppNavigatorDefaults.openUrl(this.factory.navExternal, str, false, false, null, 14);
        return Unit.INSTANCE;
    }
}
