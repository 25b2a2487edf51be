/*
 * Supplies BasketListViewModel objects for dependency injection: the constructor and the static
 * create only store twenty providers, and get asks each one for a value and passes them all
 * through newInstance to the view model's constructor. Nothing is cached here, so every get call
 * makes a new view model, and any sharing of its dependencies comes from how the providers
 * themselves behave. No two parameters share a declared type. The class implements the raw
 * Provider type, so get's declared return type narrows Object to BasketListViewModel, and a caller
 * holding it only as Provider sees Object.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import auth.AuthStateInteractor;

import javax.inject.Provider;

import fastcart.BasketFastCartInteractor;

import ru.melvilor.dmbonus.mapper.giftcard.CabinetGiftCardListItemMapper;
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemStateMapper;

import basket.BasketRepository;

import ads.AdsRepository;

import location.LocationRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.analytics.Analytics;

import favorites.FavoritesInteractor;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import recommendations.RecommendationsInteractor;

import bonuscard.SavedBonusCardInteractor;

import loyalty.LoyaltyInteractor;

import ru.melvilor.dmbonus.user.api.UserSelfRepository;

/**
 * Holds one Provider per BasketListViewModel constructor parameter, twenty in all, in that
 * constructor's order. A new dependency has to be added at the same position in the fields, the
 * constructor, create, get and newInstance.
 */
public final class BasketListViewModel_Factory implements Provider {
    /**
     * Supplies the first constructor argument; get asks it before any other provider.
     */
    private final Provider<BasketRepository> basketRepositoryProvider;

    /**
     * Supplies the BasketFastCartInteractor passed second, right after the BasketRepository.
     */
    private final Provider<BasketFastCartInteractor> basketFastCartInteractorProvider;

    private final Provider<AdsRepository> adsRepositoryProvider;

    private final Provider<LocationRepository> locationRepositoryProvider;

    /**
     * Supplies the android.app.Application passed fifth, as app.
     */
    private final Provider<Application> appProvider;

    /**
     * Supplies the Navigator passed sixth, as nav; the fragment's members injector in this
     * document receives its Navigator through a separate source.
     */
    private final Provider<Navigator> navProvider;

    private final Provider<Exchanger> exchangerProvider;

    /**
     * Supplies the AppPreferences value passed eighth, as dmPreferences.
     */
    private final Provider<AppPreferences> dmPreferencesProvider;

    /**
     * Supplies the Analytics passed ninth; the same type also feeds the checkout delegate factory
     * and the fragment's base injector in this document.
     */
    private final Provider<Analytics> analyticsProvider;

    /**
     * Supplies the BasketTotalItemStateMapper passed tenth, after Analytics.
     */
    private final Provider<BasketTotalItemStateMapper> basketTotalItemStateMapperProvider;

    /**
     * Supplies the AuthStateInteractor passed eleventh; FavoritesInteractor follows it in twelfth
     * place.
     */
    private final Provider<AuthStateInteractor> authStateInteractorProvider;

    private final Provider<FavoritesInteractor> favoritesInteractorProvider;

    /**
     * GoodsDelegate is also a dependency of CheckoutProductsDelegate in this document's other
     * factory; whether both receive the same object depends on how this provider behaves.
     */
    private final Provider<GoodsDelegate> goodsDelegateProvider;

    /**
     * Holds a DeepLinkHandler provider, passed fourteenth as deepLink.
     */
    private final Provider<DeepLinkHandler> deepLinkProvider;

    /**
     * The recommendations interactor and its mapper sit next to each other, fifteenth and
     * sixteenth.
     */
    private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

    private final Provider<RecommendationsMapper> recommendationsMapperProvider;

    /**
     * Supplies the SavedBonusCardInteractor passed seventeenth; LoyaltyInteractor follows it in
     * eighteenth place.
     */
    private final Provider<SavedBonusCardInteractor> savedBonusCardInteractorProvider;

    private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

    /**
     * Supplies the UserSelfRepository passed nineteenth, as userRepository.
     */
    private final Provider<UserSelfRepository> userRepositoryProvider;

    /**
     * Supplies the CabinetGiftCardListItemMapper passed last, twentieth, as
     * giftCardItemStateFormatter.
     */
    private final Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider;

    /**
     * Stores each provider as given, with no null checks and no calls to it, so a missing or
     * failing dependency surfaces only when get runs.
     */
    public BasketListViewModel_Factory(
            Provider<BasketRepository> basketRepositoryProvider,
            Provider<BasketFastCartInteractor> basketFastCartInteractorProvider,
            Provider<AdsRepository> adsRepositoryProvider,
            Provider<LocationRepository> locationRepositoryProvider, Provider<Application> appProvider,
            Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider,
            Provider<AppPreferences> dmPreferencesProvider, Provider<Analytics> analyticsProvider,
            Provider<BasketTotalItemStateMapper> basketTotalItemStateMapperProvider,
            Provider<AuthStateInteractor> authStateInteractorProvider,
            Provider<FavoritesInteractor> favoritesInteractorProvider,
            Provider<GoodsDelegate> goodsDelegateProvider, Provider<DeepLinkHandler> deepLinkProvider,
            Provider<RecommendationsInteractor> recommendationsInteractorProvider,
            Provider<RecommendationsMapper> recommendationsMapperProvider,
            Provider<SavedBonusCardInteractor> savedBonusCardInteractorProvider,
            Provider<LoyaltyInteractor> loyaltyInteractorProvider,
            Provider<UserSelfRepository> userRepositoryProvider,
            Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider) {
        this.basketRepositoryProvider = basketRepositoryProvider;
        this.basketFastCartInteractorProvider = basketFastCartInteractorProvider;
        this.adsRepositoryProvider = adsRepositoryProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.appProvider = appProvider;
        this.navProvider = navProvider;
        this.exchangerProvider = exchangerProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.basketTotalItemStateMapperProvider = basketTotalItemStateMapperProvider;
        this.authStateInteractorProvider = authStateInteractorProvider;
        this.favoritesInteractorProvider = favoritesInteractorProvider;
        this.goodsDelegateProvider = goodsDelegateProvider;
        this.deepLinkProvider = deepLinkProvider;
        this.recommendationsInteractorProvider = recommendationsInteractorProvider;
        this.recommendationsMapperProvider = recommendationsMapperProvider;
        this.savedBonusCardInteractorProvider = savedBonusCardInteractorProvider;
        this.loyaltyInteractorProvider = loyaltyInteractorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.giftCardItemStateFormatterProvider = giftCardItemStateFormatterProvider;
    }

    @Override
    public BasketListViewModel get() {
        // Arguments are evaluated left to right, so the providers are asked from
        // basketRepositoryProvider through giftCardItemStateFormatterProvider; two get calls make
        // forty provider calls and return two separate view models.
        return newInstance(basketRepositoryProvider.get(), basketFastCartInteractorProvider.get(), adsRepositoryProvider.get(), locationRepositoryProvider.get(), appProvider.get(), navProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), analyticsProvider.get(), basketTotalItemStateMapperProvider.get(), authStateInteractorProvider.get(), favoritesInteractorProvider.get(), goodsDelegateProvider.get(), deepLinkProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), savedBonusCardInteractorProvider.get(), loyaltyInteractorProvider.get(), userRepositoryProvider.get(), giftCardItemStateFormatterProvider.get());
    }

    /**
     * Static twin of the constructor: each call returns a new factory over the given providers,
     * and nothing is resolved yet.
     */
    public static BasketListViewModel_Factory create(
            Provider<BasketRepository> basketRepositoryProvider,
            Provider<BasketFastCartInteractor> basketFastCartInteractorProvider,
            Provider<AdsRepository> adsRepositoryProvider,
            Provider<LocationRepository> locationRepositoryProvider, Provider<Application> appProvider,
            Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider,
            Provider<AppPreferences> dmPreferencesProvider, Provider<Analytics> analyticsProvider,
            Provider<BasketTotalItemStateMapper> basketTotalItemStateMapperProvider,
            Provider<AuthStateInteractor> authStateInteractorProvider,
            Provider<FavoritesInteractor> favoritesInteractorProvider,
            Provider<GoodsDelegate> goodsDelegateProvider, Provider<DeepLinkHandler> deepLinkProvider,
            Provider<RecommendationsInteractor> recommendationsInteractorProvider,
            Provider<RecommendationsMapper> recommendationsMapperProvider,
            Provider<SavedBonusCardInteractor> savedBonusCardInteractorProvider,
            Provider<LoyaltyInteractor> loyaltyInteractorProvider,
            Provider<UserSelfRepository> userRepositoryProvider,
            Provider<CabinetGiftCardListItemMapper> giftCardItemStateFormatterProvider) {
        return new BasketListViewModel_Factory(basketRepositoryProvider, basketFastCartInteractorProvider, adsRepositoryProvider, locationRepositoryProvider, appProvider, navProvider, exchangerProvider, dmPreferencesProvider, analyticsProvider, basketTotalItemStateMapperProvider, authStateInteractorProvider, favoritesInteractorProvider, goodsDelegateProvider, deepLinkProvider, recommendationsInteractorProvider, recommendationsMapperProvider, savedBonusCardInteractorProvider, loyaltyInteractorProvider, userRepositoryProvider, giftCardItemStateFormatterProvider);
    }

    /**
     * Builds the view model from values already in hand, skipping the providers; get goes through
     * it, so this is the one place in the class that calls the view model's constructor.
     */
    public static BasketListViewModel newInstance(BasketRepository basketRepository,
                                                  BasketFastCartInteractor basketFastCartInteractor, AdsRepository adsRepository,
                                                  LocationRepository locationRepository, Application app, Navigator nav,
                                                  Exchanger exchanger, AppPreferences dmPreferences, Analytics analytics,
                                                  BasketTotalItemStateMapper basketTotalItemStateMapper,
                                                  AuthStateInteractor authStateInteractor, FavoritesInteractor favoritesInteractor,
                                                  GoodsDelegate goodsDelegate, DeepLinkHandler deepLink,
                                                  RecommendationsInteractor recommendationsInteractor,
                                                  RecommendationsMapper recommendationsMapper,
                                                  SavedBonusCardInteractor savedBonusCardInteractor,
                                                  LoyaltyInteractor loyaltyInteractor, UserSelfRepository userRepository,
                                                  CabinetGiftCardListItemMapper giftCardItemStateFormatter) {
        // Arguments pass unchanged, in the order BasketListViewModel's constructor declares them,
        // from basketRepository first to giftCardItemStateFormatter last.
        return new BasketListViewModel(basketRepository, basketFastCartInteractor, adsRepository, locationRepository, app, nav, exchanger, dmPreferences, analytics, basketTotalItemStateMapper, authStateInteractor, favoritesInteractor, goodsDelegate, deepLink, recommendationsInteractor, recommendationsMapper, savedBonusCardInteractor, loyaltyInteractor, userRepository, giftCardItemStateFormatter);
    }
}
