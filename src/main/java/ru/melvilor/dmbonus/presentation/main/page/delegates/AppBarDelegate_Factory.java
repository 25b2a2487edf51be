/*
 * Builds AppBarDelegate objects from twelve providers held in fields. The constructor and create()
 * only store the providers without calling them. Only get() resolves them: it calls each
 * provider's get() once, in field order, and hands the twelve values to newInstance, which calls
 * the AppBarDelegate constructor. Nothing is cached here, so every get() yields a new
 * AppBarDelegate. Whether its dependencies are shared between delegates depends only on what the
 * supplied providers return.
 */
package ru.melvilor.dmbonus.presentation.main.page.delegates;

import android.app.Application;

import d10.FavoritesInteractor;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import gy.AuthStateInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import e00.StoresRepository;

import kz.LocationRepository;

import v00.BonusQuestInteractor;

import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor;
import ru.melvilor.dmbonus.mapper.main.MainAppBarButtonsMapper;
import ru.melvilor.dmbonus.mapper.main.MainStoriesMapper;

public final class AppBarDelegate_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<FavoritesInteractor> favoritesInteractorProvider;

  private final Provider<StoreServicesInteractor> storeServicesInteractorProvider;

  /**
   * Has the same type as authStateInteractorProvider, and the two are told apart only by position.
   * Swapping them in create() or the constructor still compiles but feeds the wrong provider to
   * each AppBarDelegate parameter.
   */
  private final Provider<AuthStateInteractor> authStateRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<BonusQuestInteractor> questInteractorProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<MainStoriesMapper> storiesMapperProvider;

  private final Provider<MainAppBarButtonsMapper> appBarButtonsMapperProvider;

  /**
   * Stores the providers as given, with no null checks. A null provider fails only later, with a
   * NullPointerException when get() calls it.
   */
  public AppBarDelegate_Factory(Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<FavoritesInteractor> favoritesInteractorProvider,
      Provider<StoreServicesInteractor> storeServicesInteractorProvider,
      Provider<AuthStateInteractor> authStateRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BonusQuestInteractor> questInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<MainStoriesMapper> storiesMapperProvider,
      Provider<MainAppBarButtonsMapper> appBarButtonsMapperProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.favoritesInteractorProvider = favoritesInteractorProvider;
    this.storeServicesInteractorProvider = storeServicesInteractorProvider;
    this.authStateRepositoryProvider = authStateRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.questInteractorProvider = questInteractorProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.storiesMapperProvider = storiesMapperProvider;
    this.appBarButtonsMapperProvider = appBarButtonsMapperProvider;
  }

  @Override
  public AppBarDelegate get() {
    // Resolves all twelve providers in declaration order before constructing, so a provider that
    // throws stops creation and the providers after it are not called. The sixth and tenth values
    // are both AuthStateInteractor instances, taken from two separate providers.
    return newInstance(appProvider.get(), navProvider.get(), dmPreferencesProvider.get(), favoritesInteractorProvider.get(), storeServicesInteractorProvider.get(), authStateRepositoryProvider.get(), storesRepositoryProvider.get(), locationRepositoryProvider.get(), questInteractorProvider.get(), authStateInteractorProvider.get(), storiesMapperProvider.get(), appBarButtonsMapperProvider.get());
  }

  /**
   * Static alternative to the constructor that only wraps the providers in a new factory; no
   * provider is called until get().
   */
  public static AppBarDelegate_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<FavoritesInteractor> favoritesInteractorProvider,
      Provider<StoreServicesInteractor> storeServicesInteractorProvider,
      Provider<AuthStateInteractor> authStateRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BonusQuestInteractor> questInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<MainStoriesMapper> storiesMapperProvider,
      Provider<MainAppBarButtonsMapper> appBarButtonsMapperProvider) {
    return new AppBarDelegate_Factory(appProvider, navProvider, dmPreferencesProvider, favoritesInteractorProvider, storeServicesInteractorProvider, authStateRepositoryProvider, storesRepositoryProvider, locationRepositoryProvider, questInteractorProvider, authStateInteractorProvider, storiesMapperProvider, appBarButtonsMapperProvider);
  }

  /**
   * Builds an AppBarDelegate directly from ready values, bypassing the providers. Arguments are
   * passed straight through in the same order, so the two AuthStateInteractor arguments must keep
   * their positions to reach the intended constructor parameters.
   */
  public static AppBarDelegate newInstance(Application app, Navigator nav,
      AppPreferences dmPreferences, FavoritesInteractor favoritesInteractor,
      StoreServicesInteractor storeServicesInteractor,
      AuthStateInteractor authStateRepository, StoresRepository storesRepository,
      LocationRepository locationRepository, BonusQuestInteractor questInteractor,
      AuthStateInteractor authStateInteractor, MainStoriesMapper storiesMapper,
      MainAppBarButtonsMapper appBarButtonsMapper) {
    return new AppBarDelegate(app, nav, dmPreferences, favoritesInteractor, storeServicesInteractor, authStateRepository, storesRepository, locationRepository, questInteractor, authStateInteractor, storiesMapper, appBarButtonsMapper);
  }
}
