package ru.melvilor.dmbonus.presentation.cart.basketconfirmation.products;

import preferences.DmPreferences;

import basket.BasketRepository;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.cart.CheckoutProductsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;

import checkout.CheckoutGoodsRepository;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Builds CheckoutProductsDelegate from six a_2 fields, one per constructor parameter, stored in
 * constructor order.
 */
public final class CheckoutProductsDelegate_Factory implements a_2 {
    private final a_2<BasketRepository> basketRepositoryProvider;

    private final a_2<CheckoutProductsMapper> mapperProvider;

    private final a_2<DmPreferences> dmPreferencesProvider;

    private final a_2<GoodsDelegate> goodsDelegateProvider;

    private final a_2<CheckoutGoodsRepository> checkoutGoodsRepositoryProvider;

    private final a_2<Analytics> analyticsProvider;

    public CheckoutProductsDelegate_Factory(
            a_2<BasketRepository> basketRepositoryProvider, a_2<CheckoutProductsMapper> mapperProvider,
            a_2<DmPreferences> dmPreferencesProvider, a_2<GoodsDelegate> goodsDelegateProvider,
            a_2<CheckoutGoodsRepository> checkoutGoodsRepositoryProvider,
            a_2<Analytics> analyticsProvider) {
        this.basketRepositoryProvider = basketRepositoryProvider;
        this.mapperProvider = mapperProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
        this.goodsDelegateProvider = goodsDelegateProvider;
        this.checkoutGoodsRepositoryProvider = checkoutGoodsRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CheckoutProductsDelegate get() {
        // Each call reads every field anew and constructs a new delegate. Java evaluates arguments
        // left to right, so the get calls run in parameter order.
        return newInstance(basketRepositoryProvider.get(), mapperProvider.get(), dmPreferencesProvider.get(), goodsDelegateProvider.get(), checkoutGoodsRepositoryProvider.get(), analyticsProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same parameters in the same order.
     */
    public static CheckoutProductsDelegate_Factory create(
            a_2<BasketRepository> basketRepositoryProvider, a_2<CheckoutProductsMapper> mapperProvider,
            a_2<DmPreferences> dmPreferencesProvider, a_2<GoodsDelegate> goodsDelegateProvider,
            a_2<CheckoutGoodsRepository> checkoutGoodsRepositoryProvider,
            a_2<Analytics> analyticsProvider) {
        return new CheckoutProductsDelegate_Factory(basketRepositoryProvider, mapperProvider, dmPreferencesProvider, goodsDelegateProvider, checkoutGoodsRepositoryProvider, analyticsProvider);
    }

    /**
     * Builds from ready values without reading the fields; argument order must match the
     * CheckoutProductsDelegate constructor.
     */
    public static CheckoutProductsDelegate newInstance(BasketRepository basketRepository,
                                                       CheckoutProductsMapper mapper, DmPreferences dmPreferences, GoodsDelegate goodsDelegate,
                                                       CheckoutGoodsRepository checkoutGoodsRepository, Analytics analytics) {
        return new CheckoutProductsDelegate(basketRepository, mapper, dmPreferences, goodsDelegate, checkoutGoodsRepository, analytics);
    }
}
