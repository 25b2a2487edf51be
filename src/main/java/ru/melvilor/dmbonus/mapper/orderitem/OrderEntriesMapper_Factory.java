/*
 * Builds OrderEntriesMapper instances from four providers: Application, BasketRepository,
 * GoodsPreviewMapper and BasketTotalItemStateMapper. The constructor and create() only store the
 * providers. get() resolves all four in parameter order and passes them to newInstance(), which
 * calls the mapper constructor. Each get() therefore returns a new mapper, while whether the
 * dependencies are shared depends on what the providers themselves return.
 */
package ru.melvilor.dmbonus.mapper.orderitem;

import android.app.Application;

import my.BasketRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemStateMapper;
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper;

public final class OrderEntriesMapper_Factory implements Provider<OrderEntriesMapper> {
    private final Provider<Application> appProvider;
    private final Provider<BasketRepository> basketRepositoryProvider;
    private final Provider<GoodsPreviewMapper> goodsPreviewMapperProvider;
    private final Provider<BasketTotalItemStateMapper> basketTotalItemStateMapperProvider;

    public OrderEntriesMapper_Factory(Provider<Application> provider, Provider<BasketRepository> provider2, Provider<GoodsPreviewMapper> provider3, Provider<BasketTotalItemStateMapper> provider4) {
        this.appProvider = provider;
        this.basketRepositoryProvider = provider2;
        this.goodsPreviewMapperProvider = provider3;
        this.basketTotalItemStateMapperProvider = provider4;
    }

    public static OrderEntriesMapper_Factory create(Provider<Application> provider, Provider<BasketRepository> provider2, Provider<GoodsPreviewMapper> provider3, Provider<BasketTotalItemStateMapper> provider4) {
        return new OrderEntriesMapper_Factory(provider, provider2, provider3, provider4);
    }

    public static OrderEntriesMapper newInstance(Application application, BasketRepository basketRepository, GoodsPreviewMapper goodsPreviewMapper, BasketTotalItemStateMapper basketTotalItemStateMapper) {
        return new OrderEntriesMapper(application, basketRepository, goodsPreviewMapper, basketTotalItemStateMapper);
    }

    @Override
    public OrderEntriesMapper get() {
        // Java evaluates these arguments left to right, so the providers are queried in
        // constructor order; if one throws, the ones after it are never called.
        return newInstance(this.appProvider.get(), this.basketRepositoryProvider.get(), this.goodsPreviewMapperProvider.get(), this.basketTotalItemStateMapperProvider.get());
    }
}
