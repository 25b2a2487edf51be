/*
 * Builds RootCatalogExpressViewModel instances for Dagger from twelve providers held in fields.
 * get() asks eleven of them for values and passes these to the constructor through newInstance. It
 * then assigns the twelfth value, PresentationDependencies, to the view model's dependencyProvider
 * field, so that value is injected into a field rather than passed to the constructor. create()
 * and the public constructor only store the providers, and no provider is asked for anything until
 * get() runs.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalogexpress;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.catalog.presentation.mapper.PreviouslyPurchaseMapper;
import ru.melvilor.dmbonus.catalog.presentation.mapper.express.CatalogExpressMapper;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.express.ExpressInteractor;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * Each provider is stored unresolved, so building the factory never builds any dependency.
 */
public final class RootCatalogExpressViewModel_Factory implements Factory<RootCatalogExpressViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The MapReporter type is written fully qualified, and the matching constructor argument is
   * named mapAnalytics.
   */
  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider;

  private final Provider<CatalogExpressMapper> expressMapperProvider;

  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<PreviouslyPurchaseMapper> previouslyPurchaseMapperProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  /**
   * This is the only provider not passed to newInstance, and get() uses it for field injection
   * after the constructor has run.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Argument order must match create() and the field list, because get() relies on each field
   * holding the provider of its declared type.
   */
  public RootCatalogExpressViewModel_Factory(Provider<Navigator> navProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider,
      Provider<CatalogExpressMapper> expressMapperProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<PreviouslyPurchaseMapper> previouslyPurchaseMapperProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<FeatureFlags> featureProvider, Provider<ResourceManager> resManagerProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.navProvider = navProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.expressMapperProvider = expressMapperProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.previouslyPurchaseMapperProvider = previouslyPurchaseMapperProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.featureProvider = featureProvider;
    this.resManagerProvider = resManagerProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * get() calls every provider again on each call, so whether two view models share an interactor
   * or mapper depends on how each provider is bound, not on this factory.
   */
  @Override
  public RootCatalogExpressViewModel get() {
    // Arguments go in the constructor's positional order, nav first and buildConfig last;
    // reordering same-typed values here would wire them into the wrong parameters.
    RootCatalogExpressViewModel instance = newInstance(navProvider.get(), expressInteractorProvider.get(), analyticsProvider.get(), mapAnalyticsProvider.get(), expressMapperProvider.get(), goodsDelegateProvider.get(), previouslyPurchaseMapperProvider.get(), authStateInteractorProvider.get(), featureProvider.get(), resManagerProvider.get(), buildConfigProvider.get());
    // The field is assigned only after construction, so the view model's constructor cannot see
    // dependencyProvider; it is still unassigned while the constructor body runs.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * This is a static entry point equal to calling the constructor, and it keeps every provider
   * unresolved until get().
   */
  public static RootCatalogExpressViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider,
      Provider<CatalogExpressMapper> expressMapperProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<PreviouslyPurchaseMapper> previouslyPurchaseMapperProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<FeatureFlags> featureProvider, Provider<ResourceManager> resManagerProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new RootCatalogExpressViewModel_Factory(navProvider, expressInteractorProvider, analyticsProvider, mapAnalyticsProvider, expressMapperProvider, goodsDelegateProvider, previouslyPurchaseMapperProvider, authStateInteractorProvider, featureProvider, resManagerProvider, buildConfigProvider, dependencyProvider);
  }

  /**
   * This takes only the eleven constructor values, so a view model built here has no
   * dependencyProvider set; a caller must assign it separately, for example through
   * RootCatalogExpressViewModel_MembersInjector.
   */
  public static RootCatalogExpressViewModel newInstance(Navigator nav,
      ExpressInteractor expressInteractor, Analytics analytics,
      ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter mapAnalytics, CatalogExpressMapper expressMapper,
      GoodsDelegate goodsDelegate, PreviouslyPurchaseMapper previouslyPurchaseMapper,
      AuthStateInteractor authStateInteractor, FeatureFlags feature, ResourceManager resManager,
      BuildConfigProvider buildConfig) {
    return new RootCatalogExpressViewModel(nav, expressInteractor, analytics, mapAnalytics, expressMapper, goodsDelegate, previouslyPurchaseMapper, authStateInteractor, feature, resManager, buildConfig);
  }
}
