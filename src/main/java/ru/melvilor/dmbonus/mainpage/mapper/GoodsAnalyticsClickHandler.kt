/*
 * Click callback that adds the clicked goods item to the cart through ProductDelegate. It attaches
 * analytics for the deep-discounts promotion carousel.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsAnalyticsClickHandler(
    private val productDelegate: ProductDelegate,
    private val cart: GoodsBlockMappers,
    private val goods: Goods,
) : (Goods) -> Unit {

    override fun invoke(item: Goods) {
        // The cart model is built from the clicked item. The analytics labels come from the goods
        // given at construction.
        productDelegate.addToCart(
            model = cart.productDelegateParamsMapper.fromGoods(item),
            analyticsData = GoodsDelegateAnalyticsData(
                analyticsPage = AnalyticsPage.DEEP_DISCOUNTS_PROMOTION_CAROUSEL,
                labels = goods.labels
                    ?.mapNotNull {
                        // If goods.labels is null, labels stays null. Labels that the mapper turns
                        // into null are dropped by mapNotNull.
                        GoodsLabelsMapper
                            .mapGoodsLabelsToAnalyticsLabels(it)
                    }
            )
        )
    }

}
