package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.mainpage.main.delegates.SalesListDelegate.SalesListStringAction;
import ru.melvilor.dmbonus.model.blocks.DiscountInfo;

public final class DiscountTapFunction implements Function0 {
    public final PromoBlockMapper promoBlockMapper;
    public final DiscountInfo discountInfo;
    public final SalesListStringAction onUrlClick;

    @Override
    public final Object invoke() {
        String text = this.discountInfo.getText();
        // Analytics comes before the URL check, so it runs on every tap; null text becomes an
        // empty string.
        this.promoBlockMapper.promoAnalytics.onPromoClicked(text == null ? "" : text);
        String url = this.discountInfo.getUrl();
        // A null URL ends the tap after analytics; onUrlClick is skipped.
        if (url != null) {
            SalesListStringAction salesListStringAction = this.onUrlClick;
            salesListStringAction.invoke(url);
        }
        return Unit.INSTANCE;
    }

    public DiscountTapFunction(PromoBlockMapper promoBlockMapper, DiscountInfo discountInfo, SalesListStringAction salesListStringAction) {
        this.promoBlockMapper = promoBlockMapper;
        this.discountInfo = discountInfo;
        this.onUrlClick = salesListStringAction;
    }
}
