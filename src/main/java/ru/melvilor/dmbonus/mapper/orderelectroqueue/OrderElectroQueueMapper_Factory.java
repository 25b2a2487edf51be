/*
 * Builds OrderElectroQueueMapper instances on demand from three stored providers. A caller gets
 * the factory through create() or the constructor, then calls get() whenever it needs a mapper.
 * get() pulls an Application, a GoodsPreviewMapper and an OrderCommonMapper from the providers and
 * hands them to newInstance(), which calls the mapper constructor directly, so each call yields a
 * new mapper.
 */
package ru.melvilor.dmbonus.mapper.orderelectroqueue;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.orderitem.OrderCommonMapper;
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper;

public final class OrderElectroQueueMapper_Factory implements Provider<OrderElectroQueueMapper> {
    /**
     * Providers are stored instead of their values, so nothing is resolved until get() runs; a
     * null provider passes the constructor and only fails with a NullPointerException inside
     * get().
     */
    private final Provider<Application> appProvider;
    private final Provider<GoodsPreviewMapper> goodsPreviewMapperProvider;
    private final Provider<OrderCommonMapper> orderCommonMapperProvider;

    public OrderElectroQueueMapper_Factory(Provider<Application> provider, Provider<GoodsPreviewMapper> provider2, Provider<OrderCommonMapper> provider3) {
        this.appProvider = provider;
        this.goodsPreviewMapperProvider = provider2;
        this.orderCommonMapperProvider = provider3;
    }

    public static OrderElectroQueueMapper_Factory create(Provider<Application> provider, Provider<GoodsPreviewMapper> provider2, Provider<OrderCommonMapper> provider3) {
        return new OrderElectroQueueMapper_Factory(provider, provider2, provider3);
    }

    public static OrderElectroQueueMapper newInstance(Application application, GoodsPreviewMapper goodsPreviewMapper, OrderCommonMapper orderCommonMapper) {
        return new OrderElectroQueueMapper(application, goodsPreviewMapper, orderCommonMapper);
    }

    @Override
    public OrderElectroQueueMapper get() {
        return newInstance(this.appProvider.get(), this.goodsPreviewMapperProvider.get(), this.orderCommonMapperProvider.get());
    }
}
