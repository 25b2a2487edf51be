/*
 * Builds OrderInfoCardItemMapper instances from providers of a GoodsPreviewMapper, a Navigator and
 * an Application. The factory stores the providers at construction and resolves them only inside
 * get(), which passes the three results to newInstance(); each get() call yields a new mapper.
 */
package ru.melvilor.dmbonus.mapper.orderinfocardmapper;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper;

public final class OrderInfoCardItemMapper_Factory implements Provider<OrderInfoCardItemMapper> {
    private final Provider<Application> appProvider;
    private final Provider<GoodsPreviewMapper> goodsPreviewMapperProvider;
    private final Provider<Navigator> navProvider;

    /**
     * Argument order here differs from the field order above and must match the
     * OrderInfoCardItemMapper constructor, with Application last, unlike the other mapper
     * factories here that take it first.
     */
    public OrderInfoCardItemMapper_Factory(Provider<GoodsPreviewMapper> provider, Provider<Navigator> provider2, Provider<Application> provider3) {
        this.goodsPreviewMapperProvider = provider;
        this.navProvider = provider2;
        this.appProvider = provider3;
    }

    public static OrderInfoCardItemMapper_Factory create(Provider<GoodsPreviewMapper> provider, Provider<Navigator> provider2, Provider<Application> provider3) {
        return new OrderInfoCardItemMapper_Factory(provider, provider2, provider3);
    }

    public static OrderInfoCardItemMapper newInstance(GoodsPreviewMapper goodsPreviewMapper, Navigator navigator, Application application) {
        return new OrderInfoCardItemMapper(goodsPreviewMapper, navigator, application);
    }

    @Override
    public OrderInfoCardItemMapper get() {
        return newInstance(this.goodsPreviewMapperProvider.get(), this.navProvider.get(), this.appProvider.get());
    }
}
