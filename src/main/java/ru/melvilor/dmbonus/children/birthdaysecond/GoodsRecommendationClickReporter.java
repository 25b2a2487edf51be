package ru.melvilor.dmbonus.children.birthdaysecond;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.ui.gooditem.GoodItem;

/**
 * Reports a recommended goods item to the birthday view model's list-view tracking action, keyed
 * by the goods-for-you list id and the item's goods id.
 */
public final class GoodsRecommendationClickReporter implements Function1<GoodItem.State, Unit> {
    public final BirthdaySecondViewModel viewModel;

    public GoodsRecommendationClickReporter(BirthdaySecondViewModel birthdaySecondViewModel) {
        this.viewModel = birthdaySecondViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(GoodItem.State state) {
        BirthdaySecondViewModel birthdaySecondViewModel = this.viewModel;
        String itemListId = Analytics.AnalyticsEventType.GoodsForYou.getItemListId();
        Goods goods;
        String id;
        // A null state, null goods or null id all produce an empty goods id, so setBlock never
        // receives null. For example, invoke(null) sends "" as the goods id.
        if (state != null && (goods = state.getGoods()) != null) {
            id = goods.getId();
        } else {
            id = null;
        }
        String goodsId = id == null ? "" : id;
        birthdaySecondViewModel.getViewRecommendationListSnowplowAction().setBlock(itemListId, goodsId, false);
        return Unit.INSTANCE;
    }
}
