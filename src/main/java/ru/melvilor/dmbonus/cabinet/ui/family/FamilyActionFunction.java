/*
 * Packs three unrelated no-argument callbacks into one Function0 and picks the behaviour by
 * classId. Each case casts receiver to the type it expects, so a mismatched receiver throws
 * ClassCastException only when invoke runs.
 */
package ru.melvilor.dmbonus.cabinet.ui.family;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.deeplink.DeepLinkRouter;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersPagingDelegate;
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersListViewModel;

public final class FamilyActionFunction implements Function0 {
    public final int classId;
    public final Object receiver;

    public FamilyActionFunction(Object obj, int i2) {
        this.classId = i2;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any id other than 0 or 1 takes the default branch, so classId 2, 7 or -1 all reload the
        // orders list.
        switch (this.classId) {
            case 0:
                return FamilyPromoView.onPromoClick((FamilyItem.PromoState) this.receiver);
            case 1:
                // Returns the coins promo flag state as a Boolean result.
                return ((DeepLinkRouter) this.receiver).featureFlags.isEnabled(FeatureFlag.PromoactionCoins.INSTANCE);
            default:
                OrdersPagingDelegate dataLoadDelegate = ((OrdersListViewModel) this.receiver).dataLoadDelegate;
                // Page 1 is requested first and then stored as the current page, which resets
                // paging to its start.
                dataLoadDelegate.loadPage(1);
                dataLoadDelegate.currentPage = 1;
                return Unit.INSTANCE;
        }
    }
}
