/*
 * When invoked, opens a stored deep link through the promo view model and tags the navigation with
 * a DEEPLINK_ACTION(0) origin and an Unknown source.
 */
package ru.melvilor.dmbonus.oldmain.promopage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.deeplink.api.DeeplinkSource;

public final class PromoPageDeeplinkAction implements Function0<Unit> {
    public final String deeplink;
    public final PromoViewModel viewModel;

    public PromoPageDeeplinkAction(String deeplink, PromoViewModel promoViewModel) {
        this.deeplink = deeplink;
        this.viewModel = promoViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // A null link starts no navigation, and the else branch only reads
        // PromoPageDefaults.DEFAULT_VALUE into a local.
        String deeplink = this.deeplink;
        if (deeplink != null) {
            this.viewModel.getDeepLink().handleWithAnalytics(deeplink, new Analytics.GoodsViewFrom.DEEPLINK_ACTION(0), DeeplinkSource.Unknown);
        } else {
            int defaultValue = PromoPageDefaults.DEFAULT_VALUE;
        }
        return Unit.INSTANCE;
    }
}
