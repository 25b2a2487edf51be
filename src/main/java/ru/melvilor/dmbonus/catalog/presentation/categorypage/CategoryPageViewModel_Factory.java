/*
 * Builds CategoryPageViewModel instances for Dagger from twenty-seven providers kept since
 * construction. Each get call asks twenty-six of them for a value, passes those values in a fixed
 * order to the static newInstance, which calls the view model constructor, and then writes the
 * last provider's PresentationDependencies into a field of the finished object. Because that field
 * is set only after the constructor returns, constructor code cannot rely on it. create and the
 * constructor take the same twenty-seven providers in the same order, and newInstance takes the
 * matching twenty-six values, so the positions in all three lists must stay aligned.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics.GalvenorAnalytics;
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.catalog.presentation.delegates.ClosableZooBannerInDmDelegate;
import ru.melvilor.dmbonus.catalog.presentation.mapper.express.CatalogExpressMapper;
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor;
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;
import ru.melvilor.dmbonus.domain.ads.AdsRepository;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.catalog.CatalogRepository;
import ru.melvilor.dmbonus.domain.express.ExpressInteractor;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor;
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalyticsInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate;
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * Implements Dagger's Factory, which is itself a javax.inject Provider, so this object can be
 * handed wherever a Provider<CategoryPageViewModel> is expected.
 */
public final class CategoryPageViewModel_Factory implements Factory<CategoryPageViewModel> {
  /**
   * First of two providers of the same type CategoryInteractor; this one feeds the first
   * constructor argument.
   */
  private final Provider<CategoryInteractor> categoriesInteractorProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * The navigator and feature flags here are resolved from these providers separately from the
   * fragment injector, so whether both screens share one instance depends on how the providers are
   * bound.
   */
  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter> promoAnalyticsProvider;

  private final Provider<GalvenorAnalytics> galvenorAnalyticsProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  private final Provider<CatalogExpressMapper> expressMapperProvider;

  /**
   * Second CategoryInteractor provider, feeding the eighteenth constructor argument; its type
   * matches categoriesInteractorProvider, so swapping the two compiles without error and only
   * changes which instance each view model parameter receives.
   */
  private final Provider<CategoryInteractor> categoryInteractorProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.TriggerCatalogListener> triggerCatalogAnalyticsProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<TriggerCommunicationPresenter> triggerBottomSheetDelegateProvider;

  private final Provider<AdsLabelDelegate> markAdvertisementDelegateProvider;

  private final Provider<ClosableZooBannerInDmDelegate> closableZooBannerInDmDelegateProvider;

  /**
   * Despite its name, this field holds a Provider<BuildConfigProvider>; its value becomes the last
   * of the twenty-six constructor arguments.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  /**
   * The only provider not passed to the constructor; get uses it for the field write made after
   * construction.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Stores the providers unchanged; no provider is called here, so a binding that fails only
   * surfaces on the first get.
   */
  public CategoryPageViewModel_Factory(
      Provider<CategoryInteractor> categoriesInteractorProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter> promoAnalyticsProvider,
      Provider<GalvenorAnalytics> galvenorAnalyticsProvider,
      Provider<DeepLinkHandler> deepLinkProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<CatalogExpressMapper> expressMapperProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<FeatureFlags> featureProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.TriggerCatalogListener> triggerCatalogAnalyticsProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<TriggerCommunicationPresenter> triggerBottomSheetDelegateProvider,
      Provider<AdsLabelDelegate> markAdvertisementDelegateProvider,
      Provider<ClosableZooBannerInDmDelegate> closableZooBannerInDmDelegateProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.categoriesInteractorProvider = categoriesInteractorProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.promoAnalyticsProvider = promoAnalyticsProvider;
    this.galvenorAnalyticsProvider = galvenorAnalyticsProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.rocketAnalyticsInteractorProvider = rocketAnalyticsInteractorProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.exchangerProvider = exchangerProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.expressMapperProvider = expressMapperProvider;
    this.categoryInteractorProvider = categoryInteractorProvider;
    this.featureProvider = featureProvider;
    this.resManagerProvider = resManagerProvider;
    this.triggerCatalogAnalyticsProvider = triggerCatalogAnalyticsProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.triggerBottomSheetDelegateProvider = triggerBottomSheetDelegateProvider;
    this.markAdvertisementDelegateProvider = markAdvertisementDelegateProvider;
    this.closableZooBannerInDmDelegateProvider = closableZooBannerInDmDelegateProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CategoryPageViewModel get() {
    // Every provider is called on every get, and newInstance is invoked directly, so each call
    // yields a new view model and nothing is cached here. The argument order follows the declared
    // fields, with the second CategoryInteractor placed eighteenth, between expressMapper and
    // feature.
    CategoryPageViewModel instance = newInstance(categoriesInteractorProvider.get(), catalogRepositoryProvider.get(), adsRepositoryProvider.get(), locationRepositoryProvider.get(), navProvider.get(), analyticsProvider.get(), promoAnalyticsProvider.get(), galvenorAnalyticsProvider.get(), deepLinkProvider.get(), dmPreferencesProvider.get(), rocketAnalyticsInteractorProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), goodsDelegateProvider.get(), exchangerProvider.get(), expressInteractorProvider.get(), expressMapperProvider.get(), categoryInteractorProvider.get(), featureProvider.get(), resManagerProvider.get(), triggerCatalogAnalyticsProvider.get(), authStateInteractorProvider.get(), triggerBottomSheetDelegateProvider.get(), markAdvertisementDelegateProvider.get(), closableZooBannerInDmDelegateProvider.get(), buildConfigProvider.get());
    // Runs after the constructor has returned, so PresentationDependencies is not yet assigned
    // during construction; if dependencyProvider throws here, the view model already exists but is
    // discarded without being returned.
    instance.dependencyProvider = dependencyProvider.get();
    // Returns the view model with both its constructor arguments and its dependencyProvider field
    // filled.
    return instance;
  }

  /**
   * Only forwards its twenty-seven providers, in the same order, to the constructor, returning a
   * new factory on each call.
   */
  public static CategoryPageViewModel_Factory create(
      Provider<CategoryInteractor> categoriesInteractorProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter> promoAnalyticsProvider,
      Provider<GalvenorAnalytics> galvenorAnalyticsProvider,
      Provider<DeepLinkHandler> deepLinkProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<RocketAnalyticsInteractor> rocketAnalyticsInteractorProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<CatalogExpressMapper> expressMapperProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<FeatureFlags> featureProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.TriggerCatalogListener> triggerCatalogAnalyticsProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<TriggerCommunicationPresenter> triggerBottomSheetDelegateProvider,
      Provider<AdsLabelDelegate> markAdvertisementDelegateProvider,
      Provider<ClosableZooBannerInDmDelegate> closableZooBannerInDmDelegateProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new CategoryPageViewModel_Factory(categoriesInteractorProvider, catalogRepositoryProvider, adsRepositoryProvider, locationRepositoryProvider, navProvider, analyticsProvider, promoAnalyticsProvider, galvenorAnalyticsProvider, deepLinkProvider, dmPreferencesProvider, rocketAnalyticsInteractorProvider, recommendationsInteractorProvider, recommendationsMapperProvider, goodsDelegateProvider, exchangerProvider, expressInteractorProvider, expressMapperProvider, categoryInteractorProvider, featureProvider, resManagerProvider, triggerCatalogAnalyticsProvider, authStateInteractorProvider, triggerBottomSheetDelegateProvider, markAdvertisementDelegateProvider, closableZooBannerInDmDelegateProvider, buildConfigProvider, dependencyProvider);
  }

  /**
   * Takes already-resolved values rather than providers, so it can build a view model without any
   * provider; unlike get, it leaves the dependencyProvider field unset, which
   * CategoryPageViewModel_MembersInjector can fill afterwards.
   */
  public static CategoryPageViewModel newInstance(CategoryInteractor categoriesInteractor,
      CatalogRepository catalogRepository, AdsRepository adsRepository,
      LocationRepository locationRepository, Navigator nav, Analytics analytics,
      ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter promoAnalytics, GalvenorAnalytics galvenorAnalytics, DeepLinkHandler deepLink,
      AppPreferences dmPreferences, RocketAnalyticsInteractor rocketAnalyticsInteractor,
      RecommendationsInteractor recommendationsInteractor,
      RecommendationsMapper recommendationsMapper, GoodsDelegate goodsDelegate, Exchanger exchanger,
      ExpressInteractor expressInteractor, CatalogExpressMapper expressMapper,
      CategoryInteractor categoryInteractor, FeatureFlags feature, ResourceManager resManager,
      ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.TriggerCatalogListener triggerCatalogAnalytics, AuthStateInteractor authStateInteractor,
      TriggerCommunicationPresenter triggerBottomSheetDelegate,
      AdsLabelDelegate markAdvertisementDelegate,
      ClosableZooBannerInDmDelegate closableZooBannerInDmDelegate,
      BuildConfigProvider buildConfigProvider) {
    // Arguments pass positionally into the view model constructor, so this list, get's call and
    // the constructor signature must keep one order; the two CategoryInteractor values occupy the
    // first and eighteenth positions.
    return new CategoryPageViewModel(categoriesInteractor, catalogRepository, adsRepository, locationRepository, nav, analytics, promoAnalytics, galvenorAnalytics, deepLink, dmPreferences, rocketAnalyticsInteractor, recommendationsInteractor, recommendationsMapper, goodsDelegate, exchanger, expressInteractor, expressMapper, categoryInteractor, feature, resManager, triggerCatalogAnalytics, authStateInteractor, triggerBottomSheetDelegate, markAdvertisementDelegate, closableZooBannerInDmDelegate, buildConfigProvider);
  }
}
