/*
 * Builds CabinetMainViewModel objects from eighteen dependency providers. The constructor, or the
 * static create wrapper, stores one Provider per dependency. Each get call resolves all eighteen
 * in a fixed order and hands the results to newInstance, which invokes the view model constructor.
 * Nothing is cached, so every get call yields a new view model. Callers that already hold the
 * dependencies can call newInstance directly and skip the providers.
 */
package ru.melvilor.dmbonus.presentation.cabinet.main;

import android.app.Application;

import favorites.FavoritesInteractor;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import auth.AuthStateInteractor;
import auth.LogoutInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import loyalty.LoyaltyInteractor;

import orders.OrdersInteractor;

import location.LocationRepository;

import ru.melvilor.dmbonus.user.api.UserSelfRepository;

import recommendations.RecommendationsInteractor;

import social.LinkedSocialInteractor;

import promocodes.CatalogPromocodesInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.categoryforyou.CategoriesForYouMapper;
import ru.melvilor.dmbonus.mapper.loyality.LoyaltyCardMapper;
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;

/**
 * Implements raw Provider and narrows get to return CabinetMainViewModel, so holders of this type
 * need no cast. All fields are final and set once by the constructor.
 */
public final class CabinetMainViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  private final Provider<FavoritesInteractor> favoritesInteractorProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  /**
   * Supplies the LoyaltyCardMapper, the sixth argument to newInstance. The three mapper providers
   * are spread through the list rather than kept together, so keep each position in step with
   * newInstance.
   */
  private final Provider<LoyaltyCardMapper> loyaltyCardMapperProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  /**
   * Supplies a UserSelfRepository, which is passed as the userRepository argument, tenth in
   * newInstance.
   */
  private final Provider<UserSelfRepository> userRepositoryProvider;

  /**
   * Supplies the GoodsDelegate, the eleventh argument.
   */
  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  /**
   * Supplies the RecommendationsMapper, the thirteenth argument. It comes right after the
   * RecommendationsInteractor from recommendationsInteractorProvider.
   */
  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  /**
   * Supplies AppPreferences, which is passed as dmPreferences, the fourteenth argument.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * Supplies the CategoriesForYouMapper, the fifteenth argument, placed before analytics.
   */
  private final Provider<CategoriesForYouMapper> categoriesForYouMapperProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies a CatalogPromocodesInteractor, which is passed as promocodesInteractor, the
   * seventeenth argument.
   */
  private final Provider<CatalogPromocodesInteractor> promocodesInteractorProvider;

  private final Provider<LinkedSocialInteractor> linkedSocialInteractorProvider;

  /**
   * Parameter order matches the field order and the argument order of newInstance. create passes
   * its arguments through to this constructor unchanged.
   */
  public CabinetMainViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<FavoritesInteractor> favoritesInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<LoyaltyCardMapper> loyaltyCardMapperProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<UserSelfRepository> userRepositoryProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<CategoriesForYouMapper> categoriesForYouMapperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CatalogPromocodesInteractor> promocodesInteractorProvider,
      Provider<LinkedSocialInteractor> linkedSocialInteractorProvider) {
    // Stored without null checks, so a null provider only shows up as a NullPointerException when
    // get runs.
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.favoritesInteractorProvider = favoritesInteractorProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.loyaltyCardMapperProvider = loyaltyCardMapperProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.categoriesForYouMapperProvider = categoriesForYouMapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.promocodesInteractorProvider = promocodesInteractorProvider;
    this.linkedSocialInteractorProvider = linkedSocialInteractorProvider;
  }

  @Override
  public CabinetMainViewModel get() {
    // Java evaluates these calls left to right, so appProvider is asked first and
    // linkedSocialInteractorProvider last. If one throws, the later providers are never asked and
    // no view model is built. Whether a dependency is shared or newly made is up to its provider;
    // this method only forwards what each get returns.
    return newInstance(appProvider.get(), navProvider.get(), loyaltyInteractorProvider.get(), favoritesInteractorProvider.get(), ordersInteractorProvider.get(), loyaltyCardMapperProvider.get(), locationRepositoryProvider.get(), logoutInteractorProvider.get(), authStateInteractorProvider.get(), userRepositoryProvider.get(), goodsDelegateProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), dmPreferencesProvider.get(), categoriesForYouMapperProvider.get(), analyticsProvider.get(), promocodesInteractorProvider.get(), linkedSocialInteractorProvider.get());
  }

  public static CabinetMainViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<FavoritesInteractor> favoritesInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<LoyaltyCardMapper> loyaltyCardMapperProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<UserSelfRepository> userRepositoryProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<CategoriesForYouMapper> categoriesForYouMapperProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CatalogPromocodesInteractor> promocodesInteractorProvider,
      Provider<LinkedSocialInteractor> linkedSocialInteractorProvider) {
    // Returns a new factory on every call and adds no validation beyond the constructor.
    return new CabinetMainViewModel_Factory(appProvider, navProvider, loyaltyInteractorProvider, favoritesInteractorProvider, ordersInteractorProvider, loyaltyCardMapperProvider, locationRepositoryProvider, logoutInteractorProvider, authStateInteractorProvider, userRepositoryProvider, goodsDelegateProvider, recommendationsInteractorProvider, recommendationsMapperProvider, dmPreferencesProvider, categoriesForYouMapperProvider, analyticsProvider, promocodesInteractorProvider, linkedSocialInteractorProvider);
  }

  public static CabinetMainViewModel newInstance(Application mainApp, Navigator nav,
      LoyaltyInteractor loyaltyInteractor, FavoritesInteractor favoritesInteractor,
      OrdersInteractor ordersInteractor, LoyaltyCardMapper loyaltyCardMapper,
      LocationRepository locationRepository, LogoutInteractor logoutInteractor,
      AuthStateInteractor authStateInteractor, UserSelfRepository userRepository,
      GoodsDelegate goodsDelegate, RecommendationsInteractor recommendationsInteractor,
      RecommendationsMapper recommendationsMapper, AppPreferences dmPreferences,
      CategoriesForYouMapper categoriesForYouMapper, Analytics analytics,
      CatalogPromocodesInteractor promocodesInteractor,
      LinkedSocialInteractor linkedSocialInteractor) {
    // All eighteen parameter types differ, so swapping any two arguments fails to compile. Adding
    // a dependency means changing the fields, the constructor, create, get and this method
    // together.
    return new CabinetMainViewModel(mainApp, nav, loyaltyInteractor, favoritesInteractor, ordersInteractor, loyaltyCardMapper, locationRepository, logoutInteractor, authStateInteractor, userRepository, goodsDelegate, recommendationsInteractor, recommendationsMapper, dmPreferences, categoriesForYouMapper, analytics, promocodesInteractor, linkedSocialInteractor);
  }
}
