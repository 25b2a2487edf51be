/*
 * Callback that reports a goods item to the view model's recommendation block reporter under the
 * MainPopular item-list id, passing false as the third argument.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.analytics.Analytics.AnalyticsEventType;
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.RecommendationBlockReporter;
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.ui.gooditem.GoodItem;

public final class ZooGoodsAnalyticsReporter implements Function1<GoodItem.State, Unit> {
    public final ZooViewModel viewModel;

    public ZooGoodsAnalyticsReporter(ZooViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(GoodItem.State goodItemState) {
        String itemListId = AnalyticsEventType.MainPopular.getItemListId();
        // A null state, null goods or null id all collapse to an empty string, so the report is
        // still sent. For example, a state without goods reports id "".
        Goods goods = goodItemState != null ? goodItemState.getGoods() : null;
        String id = goods != null ? goods.getId() : null;
        if (id == null) id = "";
        RecommendationBlockReporter analytics2 = viewModel.getViewRecommendationListSnowplowAction();
        analytics2.setBlock(itemListId, id, false);
        return Unit.INSTANCE;
    }

}
