/*
 * Builds ProductStoresViewModelDelegate objects for Dagger from 27 javax.inject.Provider handles,
 * one for each collaborator the delegate's constructor takes. The constructor or create only
 * stores the providers, so nothing is resolved while the object graph is being wired. Each get()
 * call then asks every provider for a value and hands the results to newInstance, which calls the
 * delegate's constructor. The parameter order is the one thread that ties the constructor, create,
 * get and newInstance together. A dependency added to or removed from the delegate has to be
 * changed in the same position in all four.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.apm_api.ApmManager;
import ru.melvilor.dmbonus.domain.basket.DeliveryInteractor;
import ru.melvilor.dmbonus.domain.basket.RegionResolver;
import ru.melvilor.dmbonus.domain.basket.StoreDeliveryInteractor;
import ru.melvilor.dmbonus.domain.delivery.DeliveryMapper;
import ru.melvilor.dmbonus.domain.shops.map.AnotherStoreInteractor;
import ru.melvilor.dmbonus.domain.shops.map.StoresLoadFromLastOrderInteractor;
import ru.melvilor.dmbonus.domain.shops.map.StoresLoadRegionsInteractor;
import ru.melvilor.dmbonus.domain.shops.map.StoresInteractor;
import ru.melvilor.dmbonus.domain.shops.map.StoresLoadByIdInteractor;
import ru.melvilor.dmbonus.domain.shops.map.MapStoreMapper;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarNavigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor;
import ru.melvilor.dmbonus.product.domain.GetProductDeliveryInteractor;
import ru.melvilor.dmbonus.ui.storesmap.BasketShopItemMapper;
import ru.melvilor.dmbonus.ui.storesmap.DeliveryPinMapper;
import ru.melvilor.dmbonus.ui.storesmap.StoresFilterMapper;
import ru.melvilor.dmbonus.utils.location.LocationProvider;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * Dagger sees this class as a Factory, so anything that needs a ProductStoresViewModelDelegate
 * gets one through get(). Every field is final and is set once in the constructor, so one instance
 * can serve any number of get() calls.
 */
public final class ProductStoresViewModelDelegate_Factory implements Factory<ProductStoresViewModelDelegate> {
  /**
   * Each provider field is read only inside get(), and its value goes to the delegate constructor
   * in the same position as the field's declaration here.
   */
  private final Provider<DeliveryInteractor> deliveryInteractorProvider;

  private final Provider<StoresLoadByIdInteractor> storesLoadByIdInteractorProvider;

  private final Provider<StoresLoadRegionsInteractor> storesLoadRegionsInteractorProvider;

  private final Provider<StoresLoadFromLastOrderInteractor> storesLoadFromLastOrderInteractorProvider;

  private final Provider<AnotherStoreInteractor> anotherStoreInteractorProvider;

  private final Provider<StoresFilterMapper> storesFilterMapperProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * This type and the UserReporter type below are written with their full package names instead of
   * imports. Code that moves or renames those classes has to update these references as well.
   */
  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider;

  private final Provider<ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter> userDataAnalyticsProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * The field name does not match its type: this provider supplies a SnackbarNavigator, and get()
   * passes its value twelfth, into the dmSnackbarArgsMapper parameter of newInstance.
   */
  private final Provider<SnackbarNavigator> dmSnackbarArgsMapperProvider;

  private final Provider<RegionResolver> regionInteractorProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<StoresInteractor> storesInteractorProvider;

  private final Provider<DeliveryPinMapper> deliveryPinMapperProvider;

  private final Provider<StoreDeliveryInteractor> storeDeliveryInteractorProvider;

  private final Provider<ProductCardInteractor> productCardInteractorProvider;

  private final Provider<BasketShopItemMapper> basketShopItemMapperProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  /**
   * This provider supplies a LocationProvider, not a location manager. get() passes its value
   * twenty-second, into the locationManager parameter.
   */
  private final Provider<LocationProvider> locationManagerProvider;

  private final Provider<GetProductDeliveryInteractor> getProductDeliveryInteractorProvider;

  private final Provider<MapStoreMapper> mapStoreModelMapperProvider;

  private final Provider<DeliveryMapper> storeDeliveryModelMapperProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  /**
   * This is the last of the 27 providers, so its value is the final constructor argument.
   */
  private final Provider<ApmManager> apmManagerProvider;

  /**
   * The constructor only stores references and does no checks, so a null provider shows up only
   * when get() later calls it.
   */
  public ProductStoresViewModelDelegate_Factory(Provider<DeliveryInteractor> deliveryInteractorProvider,
      Provider<StoresLoadByIdInteractor> storesLoadByIdInteractorProvider,
      Provider<StoresLoadRegionsInteractor> storesLoadRegionsInteractorProvider,
      Provider<StoresLoadFromLastOrderInteractor> storesLoadFromLastOrderInteractorProvider,
      Provider<AnotherStoreInteractor> anotherStoreInteractorProvider,
      Provider<StoresFilterMapper> storesFilterMapperProvider, Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter> userDataAnalyticsProvider,
      Provider<ResourceManager> resManagerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<SnackbarNavigator> dmSnackbarArgsMapperProvider,
      Provider<RegionResolver> regionInteractorProvider, Provider<Navigator> navProvider,
      Provider<StoresInteractor> storesInteractorProvider,
      Provider<DeliveryPinMapper> deliveryPinMapperProvider,
      Provider<StoreDeliveryInteractor> storeDeliveryInteractorProvider,
      Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<BasketShopItemMapper> basketShopItemMapperProvider, Provider<FeatureFlags> featureProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<LocationProvider> locationManagerProvider,
      Provider<GetProductDeliveryInteractor> getProductDeliveryInteractorProvider,
      Provider<MapStoreMapper> mapStoreModelMapperProvider,
      Provider<DeliveryMapper> storeDeliveryModelMapperProvider,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<ApmManager> apmManagerProvider) {
    // The assignments follow the parameter list one to one. Their order has no effect, because no
    // provider is called here.
    this.deliveryInteractorProvider = deliveryInteractorProvider;
    this.storesLoadByIdInteractorProvider = storesLoadByIdInteractorProvider;
    this.storesLoadRegionsInteractorProvider = storesLoadRegionsInteractorProvider;
    this.storesLoadFromLastOrderInteractorProvider = storesLoadFromLastOrderInteractorProvider;
    this.anotherStoreInteractorProvider = anotherStoreInteractorProvider;
    this.storesFilterMapperProvider = storesFilterMapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.userDataAnalyticsProvider = userDataAnalyticsProvider;
    this.resManagerProvider = resManagerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.dmSnackbarArgsMapperProvider = dmSnackbarArgsMapperProvider;
    this.regionInteractorProvider = regionInteractorProvider;
    this.navProvider = navProvider;
    this.storesInteractorProvider = storesInteractorProvider;
    this.deliveryPinMapperProvider = deliveryPinMapperProvider;
    this.storeDeliveryInteractorProvider = storeDeliveryInteractorProvider;
    this.productCardInteractorProvider = productCardInteractorProvider;
    this.basketShopItemMapperProvider = basketShopItemMapperProvider;
    this.featureProvider = featureProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.getProductDeliveryInteractorProvider = getProductDeliveryInteractorProvider;
    this.mapStoreModelMapperProvider = mapStoreModelMapperProvider;
    this.storeDeliveryModelMapperProvider = storeDeliveryModelMapperProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.apmManagerProvider = apmManagerProvider;
  }

  /**
   * Builds a new delegate on every call, with no caching in this class. Whether two delegates
   * share the same collaborators depends only on how each provider is scoped. For example, an
   * unscoped provider gives each delegate its own instance, while a singleton provider hands the
   * same one to all of them.
   */
  @Override
  public ProductStoresViewModelDelegate get() {
    // The provider calls run left to right, in field order. If one of them throws, no delegate is
    // built and the exception reaches whoever called get().
    return newInstance(deliveryInteractorProvider.get(), storesLoadByIdInteractorProvider.get(), storesLoadRegionsInteractorProvider.get(), storesLoadFromLastOrderInteractorProvider.get(), anotherStoreInteractorProvider.get(), storesFilterMapperProvider.get(), analyticsProvider.get(), mapAnalyticsProvider.get(), userDataAnalyticsProvider.get(), resManagerProvider.get(), dmPreferencesProvider.get(), dmSnackbarArgsMapperProvider.get(), regionInteractorProvider.get(), navProvider.get(), storesInteractorProvider.get(), deliveryPinMapperProvider.get(), storeDeliveryInteractorProvider.get(), productCardInteractorProvider.get(), basketShopItemMapperProvider.get(), featureProvider.get(), generalExceptionHandlerDelegateProvider.get(), locationManagerProvider.get(), getProductDeliveryInteractorProvider.get(), mapStoreModelMapperProvider.get(), storeDeliveryModelMapperProvider.get(), buildConfigProvider.get(), apmManagerProvider.get());
  }

  /**
   * A static entry point that Dagger component code can call instead of the constructor. It takes
   * the same 27 providers in the same order.
   */
  public static ProductStoresViewModelDelegate_Factory create(
      Provider<DeliveryInteractor> deliveryInteractorProvider,
      Provider<StoresLoadByIdInteractor> storesLoadByIdInteractorProvider,
      Provider<StoresLoadRegionsInteractor> storesLoadRegionsInteractorProvider,
      Provider<StoresLoadFromLastOrderInteractor> storesLoadFromLastOrderInteractorProvider,
      Provider<AnotherStoreInteractor> anotherStoreInteractorProvider,
      Provider<StoresFilterMapper> storesFilterMapperProvider, Provider<Analytics> analyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter> mapAnalyticsProvider,
      Provider<ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter> userDataAnalyticsProvider,
      Provider<ResourceManager> resManagerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<SnackbarNavigator> dmSnackbarArgsMapperProvider,
      Provider<RegionResolver> regionInteractorProvider, Provider<Navigator> navProvider,
      Provider<StoresInteractor> storesInteractorProvider,
      Provider<DeliveryPinMapper> deliveryPinMapperProvider,
      Provider<StoreDeliveryInteractor> storeDeliveryInteractorProvider,
      Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<BasketShopItemMapper> basketShopItemMapperProvider, Provider<FeatureFlags> featureProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<LocationProvider> locationManagerProvider,
      Provider<GetProductDeliveryInteractor> getProductDeliveryInteractorProvider,
      Provider<MapStoreMapper> mapStoreModelMapperProvider,
      Provider<DeliveryMapper> storeDeliveryModelMapperProvider,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<ApmManager> apmManagerProvider) {
    // Forwards the arguments unchanged, so create and the constructor behave the same way.
    return new ProductStoresViewModelDelegate_Factory(deliveryInteractorProvider, storesLoadByIdInteractorProvider, storesLoadRegionsInteractorProvider, storesLoadFromLastOrderInteractorProvider, anotherStoreInteractorProvider, storesFilterMapperProvider, analyticsProvider, mapAnalyticsProvider, userDataAnalyticsProvider, resManagerProvider, dmPreferencesProvider, dmSnackbarArgsMapperProvider, regionInteractorProvider, navProvider, storesInteractorProvider, deliveryPinMapperProvider, storeDeliveryInteractorProvider, productCardInteractorProvider, basketShopItemMapperProvider, featureProvider, generalExceptionHandlerDelegateProvider, locationManagerProvider, getProductDeliveryInteractorProvider, mapStoreModelMapperProvider, storeDeliveryModelMapperProvider, buildConfigProvider, apmManagerProvider);
  }

  /**
   * Builds the delegate from values that have already been resolved, with no Provider involved.
   * Both get() and callers that already hold the 27 collaborators use it.
   */
  public static ProductStoresViewModelDelegate newInstance(DeliveryInteractor deliveryInteractor,
      StoresLoadByIdInteractor storesLoadByIdInteractor,
      StoresLoadRegionsInteractor storesLoadRegionsInteractor,
      StoresLoadFromLastOrderInteractor storesLoadFromLastOrderInteractor,
      AnotherStoreInteractor anotherStoreInteractor, StoresFilterMapper storesFilterMapper,
      Analytics analytics, ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter mapAnalytics,
      ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter userDataAnalytics, ResourceManager resManager,
      AppPreferences dmPreferences, SnackbarNavigator dmSnackbarArgsMapper,
      RegionResolver regionInteractor, Navigator nav, StoresInteractor storesInteractor,
      DeliveryPinMapper deliveryPinMapper, StoreDeliveryInteractor storeDeliveryInteractor,
      ProductCardInteractor productCardInteractor, BasketShopItemMapper basketShopItemMapper,
      FeatureFlags feature, GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate,
      LocationProvider locationManager, GetProductDeliveryInteractor getProductDeliveryInteractor,
      MapStoreMapper mapStoreModelMapper, DeliveryMapper storeDeliveryModelMapper,
      BuildConfigProvider buildConfig, ApmManager apmManager) {
    // The arguments are forwarded in declaration order to the delegate's constructor, which must
    // keep this exact parameter sequence.
    return new ProductStoresViewModelDelegate(deliveryInteractor, storesLoadByIdInteractor, storesLoadRegionsInteractor, storesLoadFromLastOrderInteractor, anotherStoreInteractor, storesFilterMapper, analytics, mapAnalytics, userDataAnalytics, resManager, dmPreferences, dmSnackbarArgsMapper, regionInteractor, nav, storesInteractor, deliveryPinMapper, storeDeliveryInteractor, productCardInteractor, basketShopItemMapper, feature, generalExceptionHandlerDelegate, locationManager, getProductDeliveryInteractor, mapStoreModelMapper, storeDeliveryModelMapper, buildConfig, apmManager);
  }
}
