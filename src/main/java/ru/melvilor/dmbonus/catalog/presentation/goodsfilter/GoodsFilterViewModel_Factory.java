/*
 * Builds GoodsFilterViewModel instances for Dagger from eleven providers held in fields. get()
 * resolves ten of them, passes them to the view model constructor through newInstance, and then
 * assigns the eleventh, dependencyProvider, straight onto the new object's field. Because of that
 * order, the view model's constructor runs before dependencyProvider is set, so constructor code
 * cannot rely on it. create only wraps the providers and calls none of them, so dependencies are
 * resolved anew on every get().
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.domain.goods.GoodsListRepository;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase;
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * Holds providers rather than values, so each get() call pulls current instances and returns a new
 * view model each time.
 */
public final class GoodsFilterViewModel_Factory implements Factory<GoodsFilterViewModel> {
  private final Provider<GoodsListRepository> goodsListRepositoryProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<UserFiltersRepository> userFiltersRepositoryProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<PersonalPriceParamsUseCase> getPersonalPriceParamsInteractorProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  /**
   * The only provider not passed to the constructor; it feeds a field set after construction, the
   * same one GoodsFilterViewModel_MembersInjector fills.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public GoodsFilterViewModel_Factory(Provider<GoodsListRepository> goodsListRepositoryProvider,
      Provider<Navigator> navProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<Exchanger> exchangerProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<UserFiltersRepository> userFiltersRepositoryProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<PersonalPriceParamsUseCase> getPersonalPriceParamsInteractorProvider,
      Provider<FeatureFlags> featureProvider, Provider<BuildConfigProvider> buildConfigProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.goodsListRepositoryProvider = goodsListRepositoryProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.exchangerProvider = exchangerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.userFiltersRepositoryProvider = userFiltersRepositoryProvider;
    this.resManagerProvider = resManagerProvider;
    this.getPersonalPriceParamsInteractorProvider = getPersonalPriceParamsInteractorProvider;
    this.featureProvider = featureProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public GoodsFilterViewModel get() {
    GoodsFilterViewModel instance = newInstance(goodsListRepositoryProvider.get(), navProvider.get(), locationRepositoryProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), userFiltersRepositoryProvider.get(), resManagerProvider.get(), getPersonalPriceParamsInteractorProvider.get(), featureProvider.get(), buildConfigProvider.get());
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Static entry point with the same parameters as the constructor; it calls no provider, so it is
   * cheap to call when wiring the graph.
   */
  public static GoodsFilterViewModel_Factory create(
      Provider<GoodsListRepository> goodsListRepositoryProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider, Provider<Exchanger> exchangerProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<UserFiltersRepository> userFiltersRepositoryProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<PersonalPriceParamsUseCase> getPersonalPriceParamsInteractorProvider,
      Provider<FeatureFlags> featureProvider, Provider<BuildConfigProvider> buildConfigProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new GoodsFilterViewModel_Factory(goodsListRepositoryProvider, navProvider, locationRepositoryProvider, exchangerProvider, dmPreferencesProvider, userFiltersRepositoryProvider, resManagerProvider, getPersonalPriceParamsInteractorProvider, featureProvider, buildConfigProvider, dependencyProvider);
  }

  /**
   * Takes exactly the ten constructor values; a caller using this directly gets a view model whose
   * dependencyProvider is still unset until it assigns it or runs the members injector.
   */
  public static GoodsFilterViewModel newInstance(GoodsListRepository goodsListRepository,
      Navigator nav, LocationRepository locationRepository, Exchanger exchanger,
      AppPreferences dmPreferences, UserFiltersRepository userFiltersRepository,
      ResourceManager resManager,
      PersonalPriceParamsUseCase getPersonalPriceParamsUseCase, FeatureFlags feature,
      BuildConfigProvider buildConfigProvider) {
    return new GoodsFilterViewModel(goodsListRepository, nav, locationRepository, exchanger, dmPreferences, userFiltersRepository, resManager, getPersonalPriceParamsUseCase, feature, buildConfigProvider);
  }
}
