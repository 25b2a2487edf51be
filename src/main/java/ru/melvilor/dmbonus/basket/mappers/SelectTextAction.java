/*
 * Routes a tapped link through the goods deeplink handler with analytics. invoke gets
 * GoodsDeeplinks from BasketDependencies on each call. It passes handleWithAnalytics the link, an
 * UNDEFINED_DEEPLINK view-from event built from the text and 0, and DeeplinkSource.Unknown.
 */
package ru.melvilor.dmbonus.basket.mappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.deeplink.api.DeeplinkSource;
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks;

public final class SelectTextAction implements Function0<Unit> {
    public final BasketDependencies host;
    public final String link;
    public final String text;

    public SelectTextAction(BasketDependencies host, String link, String text) {
        this.host = host;
        this.link = link;
        this.text = text;
    }

    @Override
    public final Unit invoke() {
        GoodsDeeplinks goodsDeeplinks = this.host.getDeepLink();
        goodsDeeplinks.handleWithAnalytics(this.link, new Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK(this.text, 0), DeeplinkSource.Unknown);

        return Unit.INSTANCE;
    }
}
