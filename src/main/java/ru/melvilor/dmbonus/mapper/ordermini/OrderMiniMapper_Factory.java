/*
 * Builds OrderMiniMapper instances from providers of an Application, a GoodsPreviewMapper, an
 * OrderCommonMapper and AppPreferences. The constructor or create() stores the providers, and they
 * are resolved only inside get(), which forwards the four results to newInstance(); every get()
 * produces a new mapper.
 */
package ru.melvilor.dmbonus.mapper.ordermini;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.orderitem.OrderCommonMapper;
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper;

/**
 * Same dependencies as OrderElectroQueueMapper, plus AppPreferences as a fourth argument.
 */
public final class OrderMiniMapper_Factory implements Provider<OrderMiniMapper> {
    private final Provider<Application> appProvider;
    /**
     * Declared in alphabetical position but filled from the fourth constructor argument; field
     * order has no effect on construction.
     */
    private final Provider<AppPreferences> dmPreferencesProvider;
    private final Provider<GoodsPreviewMapper> goodsPreviewMapperProvider;
    private final Provider<OrderCommonMapper> orderCommonMapperProvider;

    /**
     * AppPreferences is the last argument. If the OrderMiniMapper constructor order changes,
     * create(), newInstance() and get() must all be updated together.
     */
    public OrderMiniMapper_Factory(Provider<Application> provider, Provider<GoodsPreviewMapper> provider2, Provider<OrderCommonMapper> provider3, Provider<AppPreferences> provider4) {
        this.appProvider = provider;
        this.goodsPreviewMapperProvider = provider2;
        this.orderCommonMapperProvider = provider3;
        this.dmPreferencesProvider = provider4;
    }

    public static OrderMiniMapper_Factory create(Provider<Application> provider, Provider<GoodsPreviewMapper> provider2, Provider<OrderCommonMapper> provider3, Provider<AppPreferences> provider4) {
        return new OrderMiniMapper_Factory(provider, provider2, provider3, provider4);
    }

    public static OrderMiniMapper newInstance(Application application, GoodsPreviewMapper goodsPreviewMapper, OrderCommonMapper orderCommonMapper, AppPreferences dmPreferences) {
        return new OrderMiniMapper(application, goodsPreviewMapper, orderCommonMapper, dmPreferences);
    }

    @Override
    public OrderMiniMapper get() {
        // The providers are queried left to right on every call, so AppPreferences is fetched last
        // and is never reached if an earlier provider throws.
        return newInstance(this.appProvider.get(), this.goodsPreviewMapperProvider.get(), this.orderCommonMapperProvider.get(), this.dmPreferencesProvider.get());
    }
}
