package ru.melvilor.dmbonus.presentation.main.page.delegates;

import android.app.Application;

import d10.FavoritesInteractor;

import d20.DmPreferences;

import gy.AuthStateInteractor;

import j20.Navigator;

import pw.a_2;

import e00.StoresRepository;

import kz.LocationRepository;

import v00.BonusQuestInteractor;

import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor;
import ru.melvilor.dmbonus.mapper.main.MainAppBarButtonsMapper;
import ru.melvilor.dmbonus.mapper.main.MainStoriesMapper;

/**
 * Builds AppBarDelegate from twelve providers kept for the factory's lifetime. Nothing is fetched
 * until get() is called.
 */
public final class AppBarDelegate_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<FavoritesInteractor> favoritesInteractorProvider;

  private final a_2<StoreServicesInteractor> storeServicesInteractorProvider;

  /**
   * This provider and authStateInteractorProvider both yield AuthStateInteractor, so the compiler
   * cannot catch the two being swapped. Keep their positions matched in every list below.
   */
  private final a_2<AuthStateInteractor> authStateRepositoryProvider;

  private final a_2<StoresRepository> storesRepositoryProvider;

  private final a_2<LocationRepository> locationRepositoryProvider;

  private final a_2<BonusQuestInteractor> questInteractorProvider;

  private final a_2<AuthStateInteractor> authStateInteractorProvider;

  private final a_2<MainStoriesMapper> storiesMapperProvider;

  private final a_2<MainAppBarButtonsMapper> appBarButtonsMapperProvider;

  public AppBarDelegate_Factory(a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<DmPreferences> dmPreferencesProvider,
      a_2<FavoritesInteractor> favoritesInteractorProvider,
      a_2<StoreServicesInteractor> storeServicesInteractorProvider,
      a_2<AuthStateInteractor> authStateRepositoryProvider,
      a_2<StoresRepository> storesRepositoryProvider,
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<BonusQuestInteractor> questInteractorProvider,
      a_2<AuthStateInteractor> authStateInteractorProvider,
      a_2<MainStoriesMapper> storiesMapperProvider,
      a_2<MainAppBarButtonsMapper> appBarButtonsMapperProvider) {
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

  /**
   * Java evaluates the arguments left to right, so each provider is queried once per call in
   * constructor order. Every call builds a new AppBarDelegate.
   */
  @Override
  public AppBarDelegate get() {
    return newInstance(appProvider.get(), navProvider.get(), dmPreferencesProvider.get(), favoritesInteractorProvider.get(), storeServicesInteractorProvider.get(), authStateRepositoryProvider.get(), storesRepositoryProvider.get(), locationRepositoryProvider.get(), questInteractorProvider.get(), authStateInteractorProvider.get(), storiesMapperProvider.get(), appBarButtonsMapperProvider.get());
  }

  /**
   * Only wraps the providers. None of them is queried here.
   */
  public static AppBarDelegate_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<FavoritesInteractor> favoritesInteractorProvider,
      a_2<StoreServicesInteractor> storeServicesInteractorProvider,
      a_2<AuthStateInteractor> authStateRepositoryProvider,
      a_2<StoresRepository> storesRepositoryProvider,
      a_2<LocationRepository> locationRepositoryProvider,
      a_2<BonusQuestInteractor> questInteractorProvider,
      a_2<AuthStateInteractor> authStateInteractorProvider,
      a_2<MainStoriesMapper> storiesMapperProvider,
      a_2<MainAppBarButtonsMapper> appBarButtonsMapperProvider) {
    return new AppBarDelegate_Factory(appProvider, navProvider, dmPreferencesProvider, favoritesInteractorProvider, storeServicesInteractorProvider, authStateRepositoryProvider, storesRepositoryProvider, locationRepositoryProvider, questInteractorProvider, authStateInteractorProvider, storiesMapperProvider, appBarButtonsMapperProvider);
  }

  /**
   * Builds the delegate directly from ready instances. The order must match AppBarDelegate's
   * constructor: the sixth and tenth arguments share a type and are told apart only by position.
   */
  public static AppBarDelegate newInstance(Application app, Navigator nav,
      DmPreferences dmPreferences, FavoritesInteractor favoritesInteractor,
      StoreServicesInteractor storeServicesInteractor,
      AuthStateInteractor authStateRepository, StoresRepository storesRepository,
      LocationRepository locationRepository, BonusQuestInteractor questInteractor,
      AuthStateInteractor authStateInteractor, MainStoriesMapper storiesMapper,
      MainAppBarButtonsMapper appBarButtonsMapper) {
    return new AppBarDelegate(app, nav, dmPreferences, favoritesInteractor, storeServicesInteractor, authStateRepository, storesRepository, locationRepository, questInteractor, authStateInteractor, storiesMapper, appBarButtonsMapper);
  }
}
