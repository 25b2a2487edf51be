package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.mainpage.main.delegates.SalesListDelegate.SalesListStringAction;
import ru.melvilor.dmbonus.model.blocks.DiscountInfo;

public final class DiscountClickFunction implements Function0 {
    public final PromoBlockMapper promoBlockMapper;
    public final DiscountInfo discountInfo;
    public final SalesListStringAction onUrlClick;

    @Override
    public final Object invoke() {
        String text = this.discountInfo.getText();
        // Analytics fires first and even without a URL; a null text is reported as an empty
        // string.
        this.promoBlockMapper.promoAnalytics.onPromoClicked(text == null ? "" : text);
        String url = this.discountInfo.getUrl();
        // With no URL only analytics is recorded and onUrlClick is not called.
        if (url != null) {
            SalesListStringAction salesListStringAction = this.onUrlClick;
            salesListStringAction.invoke(url);
        }
        return Unit.INSTANCE;
    }

    public DiscountClickFunction(PromoBlockMapper promoBlockMapper, DiscountInfo discountInfo, SalesListStringAction salesListStringAction) {
        this.promoBlockMapper = promoBlockMapper;
        this.discountInfo = discountInfo;
        this.onUrlClick = salesListStringAction;
    }
}
