/*
 * Creates GoodsDelegate objects from fourteen dependencies, each held behind its own provider. The
 * constructor and create only store the providers. get() reads every provider once and passes the
 * values to newInstance, which calls the GoodsDelegate constructor. Nothing is cached, so each
 * get() call yields a new GoodsDelegate and reads all fourteen providers again.
 */
package ru.melvilor.dmbonus.presentation;

import android.app.Application;

import rocketanalytics.RocketAnalyticsRepository;

import favorites.FavoritesInteractor;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import auth.AuthStateInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import basket.BasketRepository;

import deliveryperks.DeliveryPerksInteractor;

import favoriteevents.SendAddGoodToFavoriteEvent;

import favoriteevents.SendDeleteGoodFromFavoriteEvent;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.goods.PerkMapper;

import ru.melvilor.dmbonus.analytics.Analytics;

/**
 * Every field is final and set once in the constructor. The factory holds providers rather than
 * values, so the values are resolved only when get() runs.
 */
public final class GoodsDelegate_Factory implements Provider {
    private final Provider<BasketRepository> basketRepositoryProvider;
    private final Provider<Application> appProvider;
    private final Provider<Navigator> navProvider;
    private final Provider<FavoritesInteractor> favoritesInteractorProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<Exchanger> exchangerProvider;
    private final Provider<AuthStateInteractor> authStateInteractorProvider;
    private final Provider<PerkMapper> perkMapperProvider;
    private final Provider<DeliveryPerksInteractor> deliveryPerksInteractorProvider;
    private final Provider<DeepLinkHandler> deepLinkProvider;
    private final Provider<RocketAnalyticsRepository> rocketAnalyticsRepositoryProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;
    private final Provider<SendAddGoodToFavoriteEvent> sendAddGoodToFavoriteEventProvider;
    private final Provider<SendDeleteGoodFromFavoriteEvent> sendDeleteGoodFromFavoriteEventProvider;

    /**
     * Parameter order has to match create and the provider calls in get(). Each argument is stored
     * as given, with no null check.
     */
    public GoodsDelegate_Factory(Provider<BasketRepository> basketRepositoryProvider, Provider<Application> appProvider, Provider<Navigator> navProvider, Provider<FavoritesInteractor> favoritesInteractorProvider, Provider<Analytics> analyticsProvider, Provider<Exchanger> exchangerProvider, Provider<AuthStateInteractor> authStateInteractorProvider, Provider<PerkMapper> perkMapperProvider, Provider<DeliveryPerksInteractor> deliveryPerksInteractorProvider, Provider<DeepLinkHandler> deepLinkProvider, Provider<RocketAnalyticsRepository> rocketAnalyticsRepositoryProvider, Provider<AppPreferences> dmPreferencesProvider, Provider<SendAddGoodToFavoriteEvent> sendAddGoodToFavoriteEventProvider, Provider<SendDeleteGoodFromFavoriteEvent> sendDeleteGoodFromFavoriteEventProvider) {
        this.basketRepositoryProvider = basketRepositoryProvider;
        this.appProvider = appProvider;
        this.navProvider = navProvider;
        this.favoritesInteractorProvider = favoritesInteractorProvider;
        this.analyticsProvider = analyticsProvider;
        this.exchangerProvider = exchangerProvider;
        this.authStateInteractorProvider = authStateInteractorProvider;
        this.perkMapperProvider = perkMapperProvider;
        this.deliveryPerksInteractorProvider = deliveryPerksInteractorProvider;
        this.deepLinkProvider = deepLinkProvider;
        this.rocketAnalyticsRepositoryProvider = rocketAnalyticsRepositoryProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
        this.sendAddGoodToFavoriteEventProvider = sendAddGoodToFavoriteEventProvider;
        this.sendDeleteGoodFromFavoriteEventProvider = sendDeleteGoodFromFavoriteEventProvider;
    }

    @Override
    public GoodsDelegate get() {
        // Java evaluates these calls left to right, so the basket repository provider is read
        // first and the favorite-delete event provider last. If any provider throws, the providers
        // after it are not called and no GoodsDelegate is built.
        return newInstance(basketRepositoryProvider.get(), appProvider.get(), navProvider.get(), favoritesInteractorProvider.get(), analyticsProvider.get(), exchangerProvider.get(), authStateInteractorProvider.get(), perkMapperProvider.get(), deliveryPerksInteractorProvider.get(), deepLinkProvider.get(), rocketAnalyticsRepositoryProvider.get(), dmPreferencesProvider.get(), sendAddGoodToFavoriteEventProvider.get(), sendDeleteGoodFromFavoriteEventProvider.get());
    }

    /**
     * Does the same as calling the constructor. It gives callers a static entry point that takes
     * the same fourteen providers in the same order.
     */
    public static GoodsDelegate_Factory create(Provider<BasketRepository> basketRepositoryProvider, Provider<Application> appProvider, Provider<Navigator> navProvider, Provider<FavoritesInteractor> favoritesInteractorProvider, Provider<Analytics> analyticsProvider, Provider<Exchanger> exchangerProvider, Provider<AuthStateInteractor> authStateInteractorProvider, Provider<PerkMapper> perkMapperProvider, Provider<DeliveryPerksInteractor> deliveryPerksInteractorProvider, Provider<DeepLinkHandler> deepLinkProvider, Provider<RocketAnalyticsRepository> rocketAnalyticsRepositoryProvider, Provider<AppPreferences> dmPreferencesProvider, Provider<SendAddGoodToFavoriteEvent> sendAddGoodToFavoriteEventProvider, Provider<SendDeleteGoodFromFavoriteEvent> sendDeleteGoodFromFavoriteEventProvider) {
        return new GoodsDelegate_Factory(basketRepositoryProvider, appProvider, navProvider, favoritesInteractorProvider, analyticsProvider, exchangerProvider, authStateInteractorProvider, perkMapperProvider, deliveryPerksInteractorProvider, deepLinkProvider, rocketAnalyticsRepositoryProvider, dmPreferencesProvider, sendAddGoodToFavoriteEventProvider, sendDeleteGoodFromFavoriteEventProvider);
    }

    /**
     * Takes plain values instead of providers, so a GoodsDelegate can be built from values already
     * in hand. The arguments are passed straight to the constructor in the order listed, so that
     * order must stay in step with the GoodsDelegate constructor.
     */
    public static GoodsDelegate newInstance(BasketRepository basketRepository, Application app, Navigator nav, FavoritesInteractor favoritesInteractor, Analytics analytics, Exchanger exchanger, AuthStateInteractor authStateInteractor, PerkMapper perkMapper, DeliveryPerksInteractor deliveryPerksInteractor, DeepLinkHandler deepLink, RocketAnalyticsRepository rocketAnalyticsRepository, AppPreferences dmPreferences, SendAddGoodToFavoriteEvent sendAddGoodToFavoriteEvent, SendDeleteGoodFromFavoriteEvent sendDeleteGoodFromFavoriteEvent) {
        return new GoodsDelegate(basketRepository, app, nav, favoritesInteractor, analytics, exchanger, authStateInteractor, perkMapper, deliveryPerksInteractor, deepLink, rocketAnalyticsRepository, dmPreferences, sendAddGoodToFavoriteEvent, sendDeleteGoodFromFavoriteEvent);
    }
}
