/*
 * Zero-argument callback that, when invoked, opens the order detail screen through the delegate's
 * navOrderDetail navigator. It passes Analytics.OrderListSource.UNKNOWN as the source and the
 * operation's code as the order, then returns Unit to meet the Kotlin Function0 contract.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyOperationModel;
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator;

/** Opens the order details screen for the order of a loyalty operation. */
public final class OpenOrderDetailsAction implements Function0 {
    public final BonusCardDetailButtonDelegate delegate;
    public final LoyaltyOperationModel operation;

    public OpenOrderDetailsAction(BonusCardDetailButtonDelegate bonusCardDetailButtonDelegate, LoyaltyOperationModel loyaltyOperationModel) {
        this.delegate = bonusCardDetailButtonDelegate;
        this.operation = loyaltyOperationModel;
    }

    @Override
    public final Object invoke() {
        // The order is identified by the operation's code, which is read each time invoke runs
        // rather than in the constructor.
        String str = this.operation.code;
        OrderDetailNavigator.OrderNavigatorDefaults.openOrderScreenWithDefaults(this.delegate.navOrderDetail, Analytics.OrderListSource.UNKNOWN, str, null, null, 28);
        return Unit.INSTANCE;
    }
}
