/*
 * Supplies CheckoutProductsDelegate objects for dependency injection: get pulls one value from
 * each stored provider and hands them to newInstance, which calls the delegate's constructor.
 * create is a static twin of the constructor, and newInstance can also be called on its own when
 * the six values are already at hand. Because the class implements the raw Provider type, get's
 * declared return type narrows Object to CheckoutProductsDelegate. The fields are final and set
 * once, so the six providers are the only state.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation.products;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import basket.BasketRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.cart.CheckoutProductsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;

import checkout.CheckoutGoodsRepository;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Builds CheckoutProductsDelegate from six Provider fields, one per constructor parameter, stored in
 * constructor order.
 */
public final class CheckoutProductsDelegate_Factory implements Provider {
    private final Provider<BasketRepository> basketRepositoryProvider;

    private final Provider<CheckoutProductsMapper> mapperProvider;

    private final Provider<AppPreferences> dmPreferencesProvider;

    private final Provider<GoodsDelegate> goodsDelegateProvider;

    private final Provider<CheckoutGoodsRepository> checkoutGoodsRepositoryProvider;

    private final Provider<Analytics> analyticsProvider;

    /**
     * Only stores the providers and calls none of them, so a provider that would fail does so when
     * get runs, not here.
     */
    public CheckoutProductsDelegate_Factory(
            Provider<BasketRepository> basketRepositoryProvider, Provider<CheckoutProductsMapper> mapperProvider,
            Provider<AppPreferences> dmPreferencesProvider, Provider<GoodsDelegate> goodsDelegateProvider,
            Provider<CheckoutGoodsRepository> checkoutGoodsRepositoryProvider,
            Provider<Analytics> analyticsProvider) {
        this.basketRepositoryProvider = basketRepositoryProvider;
        this.mapperProvider = mapperProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
        this.goodsDelegateProvider = goodsDelegateProvider;
        this.checkoutGoodsRepositoryProvider = checkoutGoodsRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CheckoutProductsDelegate get() {
        // Java evaluates arguments left to right, so the providers are asked in constructor order;
        // each call builds a new delegate, so two get calls make twelve provider calls and return
        // two distinct objects.
        return newInstance(basketRepositoryProvider.get(), mapperProvider.get(), dmPreferencesProvider.get(), goodsDelegateProvider.get(), checkoutGoodsRepositoryProvider.get(), analyticsProvider.get());
    }

    public static CheckoutProductsDelegate_Factory create(
            Provider<BasketRepository> basketRepositoryProvider, Provider<CheckoutProductsMapper> mapperProvider,
            Provider<AppPreferences> dmPreferencesProvider, Provider<GoodsDelegate> goodsDelegateProvider,
            Provider<CheckoutGoodsRepository> checkoutGoodsRepositoryProvider,
            Provider<Analytics> analyticsProvider) {
        return new CheckoutProductsDelegate_Factory(basketRepositoryProvider, mapperProvider, dmPreferencesProvider, goodsDelegateProvider, checkoutGoodsRepositoryProvider, analyticsProvider);
    }

    public static CheckoutProductsDelegate newInstance(BasketRepository basketRepository,
                                                       CheckoutProductsMapper mapper, AppPreferences dmPreferences, GoodsDelegate goodsDelegate,
                                                       CheckoutGoodsRepository checkoutGoodsRepository, Analytics analytics) {
        // Values are passed unchanged and in the delegate constructor's parameter order.
        return new CheckoutProductsDelegate(basketRepository, mapper, dmPreferences, goodsDelegate, checkoutGoodsRepository, analytics);
    }
}
