/*
 * Builds a deferred action that leaves the screen and publishes the picked shop, wrapped in
 * GoodsFilterResult.EditCall.Shop, under forId. Before publishing the result, it stores the shop
 * currently held in the view model's deliveryFiltersModel under a fixed cache key.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.store.Store;
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel;
import ru.melvilor.dmbonus.exchanger.DataMediator;
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult;

/** Closes the screen, caches the currently chosen shop and sends the picked shop as the result. */
public final class ShopResultAction implements Function0<Unit> {
    public final DeliveryFilterViewModel this$0;
    public final Store $shop;

    public ShopResultAction(DeliveryFilterViewModel deliveryFilterViewModel, Store store) {
        this.this$0 = deliveryFilterViewModel;
        this.$shop = store;
    }

    @Override
    public final Unit invoke() {
        DeliveryFilterViewModel deliveryFilterViewModel = this.this$0;
        // The exchanger is read once and reused for both writes below.
        DataMediator exchanger = deliveryFilterViewModel.exchanger;
        deliveryFilterViewModel.navigator.pop();
        // The cached value is the model's current shop, which need not be the $shop being sent; a
        // null ShopModel or shop skips the cache write and leaves any earlier cached value in
        // place.
        DeliveryFiltersModel.ShopModel shopModel = this.this$0.deliveryFiltersModel.getShopModel();
        if (shopModel != null) {
            Store shop = shopModel.getShop();
            if (shop != null) {
                exchanger.setValueForKey(shop, "GOODS_DELIVERY_FILTERS_SHOP_CACHE");
            }
        }
        // The result is written last, after the cache, so a reader reacting to it can already see
        // the cached shop.
        exchanger.setValueForKey(new GoodsFilterResult.EditCall.Shop(this.$shop), this.this$0.forId);
        return Unit.INSTANCE;
    }
}
