/*
 * Tap handler for a discount item, matching DiscountClickFunction. On invoke it logs the discount
 * text through the mapper's promo analytics, with null text sent as an empty string, then calls
 * onUrlClick only when the URL is non-null. The function returns Unit in both cases.
 */
package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import ru.melvilor.dmbonus.model.blocks.DiscountInfo;

public final class DiscountTapFunction implements Function0<Unit> {
    public final PromoBlockMapper promoBlockMapper;
    public final DiscountInfo discountInfo;
    public final Function1<String, Unit> onUrlClick;

    @Override
    public final Unit invoke() {
        String text = this.discountInfo.getText();
        this.promoBlockMapper.promoAnalytics.onPromoClicked(text == null ? "" : text);
        String url = this.discountInfo.getUrl();
        if (url != null) {
            this.onUrlClick.invoke(url);
        }
        return Unit.INSTANCE;
    }

    public DiscountTapFunction(PromoBlockMapper promoBlockMapper, DiscountInfo discountInfo, Function1<String, Unit> salesListStringAction) {
        this.promoBlockMapper = promoBlockMapper;
        this.discountInfo = discountInfo;
        this.onUrlClick = salesListStringAction;
    }
}
