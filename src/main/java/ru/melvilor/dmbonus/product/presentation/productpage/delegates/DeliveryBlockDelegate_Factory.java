/*
 * Builds DeliveryBlockDelegate objects for Dagger from fifteen providers. They cover product card
 * data, courier address and location lookups, a basket API, error handling, preferences, a map
 * reporter and Analytics, resources, feature flags, navigation, an Exchanger, a DeliveryMapper,
 * build configuration and an ApmManager. The constructor or create() only keeps the providers;
 * get() resolves all fifteen in a fixed order and passes them to newInstance(), the only caller of
 * the delegate's constructor. That order appears in the fields, the constructor, create(),
 * newInstance() and get(), and all of them must change together when the delegate's constructor
 * changes.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.apm_api.ApmManager;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basket.api.BasketApi2;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.domain.address.CourierAddressInteractor;
import ru.melvilor.dmbonus.domain.delivery.DeliveryMapper;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class DeliveryBlockDelegate_Factory implements Factory<DeliveryBlockDelegate> {
  private final Provider<ProductCardInteractor> productCardInteractorProvider;

  private final Provider<CourierAddressInteractor> courierAddressInteractorProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * The field name speaks of an express delegate, but the value it supplies is a BasketApi2,
   * passed as the fourth constructor argument.
   */
  private final Provider<BasketApi2> expressDelegateProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * Written with its fully qualified name because no import covers MapReporter. It is a separate
   * dependency from the Analytics supplied by analyticsProvider, and each reaches the delegate as
   * its own argument, seventh and eighth.
   */
  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  /**
   * Supplies a DeliveryMapper although the field is named for a store delivery model mapper; the
   * value becomes the thirteenth constructor argument.
   */
  private final Provider<DeliveryMapper> storeDeliveryModelMapperProvider;

  /**
   * Holds a Provider of BuildConfigProvider. In create() the matching parameter is also called
   * buildConfigProvider, while newInstance() receives the resolved object as buildConfig.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<ApmManager> apmManagerProvider;

  public DeliveryBlockDelegate_Factory(Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BasketApi2> expressDelegateProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider, Provider<Analytics> analyticsProvider,
      Provider<ResourceManager> resManagerProvider, Provider<FeatureFlags> featureProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider,
      Provider<DeliveryMapper> storeDeliveryModelMapperProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<ApmManager> apmManagerProvider) {
    // Plain assignments with no null checks, so a missing provider only surfaces once get()
    // dereferences it.
    this.productCardInteractorProvider = productCardInteractorProvider;
    this.courierAddressInteractorProvider = courierAddressInteractorProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.expressDelegateProvider = expressDelegateProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
    this.resManagerProvider = resManagerProvider;
    this.featureProvider = featureProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.storeDeliveryModelMapperProvider = storeDeliveryModelMapperProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.apmManagerProvider = apmManagerProvider;
  }

  /**
   * Static alternative to the constructor with the same parameter order. It forwards positionally,
   * so each argument's position here must match the constructor's one for one.
   */
  public static DeliveryBlockDelegate_Factory create(
      Provider<ProductCardInteractor> productCardInteractor,
      Provider<CourierAddressInteractor> courierAddressInteractor,
      Provider<LocationRepository> locationRepository,
      Provider<BasketApi2> expressDelegate,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegate,
      Provider<AppPreferences> dmPreferences, Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalytics,
      Provider<Analytics> analytics, Provider<ResourceManager> resManager,
      Provider<FeatureFlags> featureFlags, Provider<Navigator> nav,
      Provider<Exchanger> exchanger,
      Provider<DeliveryMapper> storeDeliveryModelMapper,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<ApmManager> apmManager) {
    return new DeliveryBlockDelegate_Factory(productCardInteractor, courierAddressInteractor, locationRepository, expressDelegate, generalExceptionHandlerDelegate, dmPreferences, mapAnalytics, analytics, resManager, featureFlags, nav, exchanger, storeDeliveryModelMapper, buildConfigProvider, apmManager);
  }

  /**
   * Direct route to the delegate's constructor for callers that already hold all fifteen
   * dependencies; get() also ends here.
   */
  public static DeliveryBlockDelegate newInstance(ProductCardInteractor productCardInteractor,
      CourierAddressInteractor courierAddressInteractor,
      LocationRepository locationRepository, BasketApi2 expressDelegate,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate,
      AppPreferences dmPreferences, ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter mapAnalytics,
      Analytics analytics, ResourceManager resManager, FeatureFlags feature,
      Navigator nav, Exchanger exchanger,
      DeliveryMapper storeDeliveryModelMapper, BuildConfigProvider buildConfig,
      ApmManager apmManager) {
    return new DeliveryBlockDelegate(productCardInteractor, courierAddressInteractor, locationRepository, expressDelegate, generalExceptionHandlerDelegate, dmPreferences, mapAnalytics, analytics, resManager, feature, nav, exchanger, storeDeliveryModelMapper, buildConfig, apmManager);
  }

  @Override
  public DeliveryBlockDelegate get() {
    // On each call reads every provider left to right, so building one delegate costs fifteen
    // provider lookups. If one provider throws, the providers after it are not read and no
    // delegate is created.
    return newInstance(productCardInteractorProvider.get(), courierAddressInteractorProvider.get(), locationRepositoryProvider.get(), expressDelegateProvider.get(), generalExceptionHandlerDelegateProvider.get(), dmPreferencesProvider.get(), mapAnalyticsProvider.get(), analyticsProvider.get(), resManagerProvider.get(), featureProvider.get(), navProvider.get(), exchangerProvider.get(), storeDeliveryModelMapperProvider.get(), buildConfigProvider.get(), apmManagerProvider.get());
  }
}
