package ru.melvilor.dmbonus.basket.mappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks;

/**
 * Keeps a link and text and, when invoked, forwards them together with the host's deepLink.
 */
public final class SelectTextAction implements Function0 {
    public final BasketMapperDependencies host;
    public final String link;
    public final String text;

    public SelectTextAction(BasketMapperDependencies host, String link, String text) {
        this.host = host;
        this.link = link;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        GoodsDeeplinks goodsDeeplinks = this.host.deepLink;
        androidx.compose.foundation.text.selection.u.a(this.text, 2, goodsDeeplinks, this.link);

        return Unit.INSTANCE;
    }
}
