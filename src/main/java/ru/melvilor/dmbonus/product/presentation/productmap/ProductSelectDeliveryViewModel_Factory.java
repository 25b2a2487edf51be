/*
 * Builds ProductSelectDeliveryViewModel from twelve providers. Eleven feed the constructor, and
 * the twelfth, PresentationDependencies, is assigned to the instance's dependencyProvider field
 * after construction. get pulls each provider once per call, in constructor order, then sets that
 * field. create only wraps the providers. newInstance constructs without the field step, so a
 * caller using it directly must set dependencyProvider itself, for example through
 * ProductSelectDeliveryViewModel_MembersInjector.
 */
package ru.melvilor.dmbonus.product.presentation.productmap;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.domain.basket.RegionResolver;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.product.presentation.productmap.courier.ProductCourierViewModelDelegate;
import ru.melvilor.dmbonus.product.presentation.productmap.store.ProductStoresViewModelDelegate;
import ru.melvilor.dmbonus.utils.location.LocationProvider;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class ProductSelectDeliveryViewModel_Factory implements Factory<ProductSelectDeliveryViewModel> {
  /**
   * Providers are held rather than their values, so every get call asks each one again; whether
   * that yields a shared or a fresh object is up to the binding behind it.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<LocationProvider> locationManagerProvider;

  /**
   * The two delegates arrive as providers like the rest; the courier one is the type that
   * ProductCourierViewModelDelegate_Factory builds.
   */
  private final Provider<ProductStoresViewModelDelegate> productStoresViewModelDelegateProvider;

  private final Provider<ProductCourierViewModelDelegate> productCourierViewModelDelegateProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<RegionResolver> basketRegionInteractorProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  /**
   * Not a constructor argument; get uses it only after the view model has been constructed.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Only stores the providers, so building the factory creates no dependency. The parameter order
   * here must match create.
   */
  public ProductSelectDeliveryViewModel_Factory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<FeatureFlags> featureProvider,
      Provider<ResourceManager> resManagerProvider, Provider<LocationProvider> locationManagerProvider,
      Provider<ProductStoresViewModelDelegate> productStoresViewModelDelegateProvider,
      Provider<ProductCourierViewModelDelegate> productCourierViewModelDelegateProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider,
      Provider<RegionResolver> basketRegionInteractorProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.featureProvider = featureProvider;
    this.resManagerProvider = resManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.productStoresViewModelDelegateProvider = productStoresViewModelDelegateProvider;
    this.productCourierViewModelDelegateProvider = productCourierViewModelDelegateProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.basketRegionInteractorProvider = basketRegionInteractorProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ProductSelectDeliveryViewModel get() {
    // The eleven values are fetched left to right in newInstance's parameter order. If one
    // provider throws, the earlier ones have already been called and no instance is made.
    ProductSelectDeliveryViewModel instance = newInstance(locationRepositoryProvider.get(), dmPreferencesProvider.get(), featureProvider.get(), resManagerProvider.get(), locationManagerProvider.get(), productStoresViewModelDelegateProvider.get(), productCourierViewModelDelegateProvider.get(), navProvider.get(), exchangerProvider.get(), basketRegionInteractorProvider.get(), buildConfigProvider.get());
    // Field injection happens after the constructor returns, so the constructor and anything it
    // calls still see dependencyProvider unset.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Static entry point equal to the constructor; it takes the same twelve providers in the same
   * order.
   */
  public static ProductSelectDeliveryViewModel_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<FeatureFlags> featureProvider,
      Provider<ResourceManager> resManagerProvider, Provider<LocationProvider> locationManagerProvider,
      Provider<ProductStoresViewModelDelegate> productStoresViewModelDelegateProvider,
      Provider<ProductCourierViewModelDelegate> productCourierViewModelDelegateProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider,
      Provider<RegionResolver> basketRegionInteractorProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new ProductSelectDeliveryViewModel_Factory(locationRepositoryProvider, dmPreferencesProvider, featureProvider, resManagerProvider, locationManagerProvider, productStoresViewModelDelegateProvider, productCourierViewModelDelegateProvider, navProvider, exchangerProvider, basketRegionInteractorProvider, buildConfigProvider, dependencyProvider);
  }

  /**
   * Construction from plain values; unlike get, it leaves dependencyProvider unset.
   */
  public static ProductSelectDeliveryViewModel newInstance(
      LocationRepository locationRepository, AppPreferences dmPreferences,
      FeatureFlags feature, ResourceManager resManager, LocationProvider locationManager,
      ProductStoresViewModelDelegate productStoresViewModelDelegate,
      ProductCourierViewModelDelegate productCourierViewModelDelegate, Navigator nav,
      Exchanger exchanger, RegionResolver basketRegionInteractor,
      BuildConfigProvider buildConfig) {
    return new ProductSelectDeliveryViewModel(locationRepository, dmPreferences, feature, resManager, locationManager, productStoresViewModelDelegate, productCourierViewModelDelegate, nav, exchanger, basketRegionInteractor, buildConfig);
  }
}
