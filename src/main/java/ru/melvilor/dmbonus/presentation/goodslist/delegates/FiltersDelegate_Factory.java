/*
 * Supplies FiltersDelegate instances from eight injected providers, including preferences, a
 * stores repository, the Application, navigation, onboarding, analytics, an exchanger and the
 * express mapper. The constructor and create only store the providers. get() resolves all eight at
 * call time and forwards them to newInstance, which invokes the FiltersDelegate constructor. The
 * constructor, create, get and newInstance all use the same parameter order, so adding or
 * reordering a dependency means changing all four together.
 */
package ru.melvilor.dmbonus.presentation.goodslist.delegates;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import stores.StoresRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import onboarding.OnboardingInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.mapper.express.ExpressMapper;

public final class FiltersDelegate_Factory implements Provider {
  /**
   * Field names do not always echo their types (dmPreferences for AppPreferences, shopsRepository
   * for StoresRepository); the parameter position decides which constructor argument each value
   * feeds, not the name.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<StoresRepository> shopsRepositoryProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<OnboardingInteractor> onboardingInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ExpressMapper> expressMapperProvider;

  public FiltersDelegate_Factory(Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoresRepository> shopsRepositoryProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<Exchanger> exchangerProvider,
      Provider<ExpressMapper> expressMapperProvider) {
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.shopsRepositoryProvider = shopsRepositoryProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.onboardingInteractorProvider = onboardingInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.exchangerProvider = exchangerProvider;
    this.expressMapperProvider = expressMapperProvider;
  }

  @Override
  public FiltersDelegate get() {
    // Every provider is resolved again on each call, left to right in argument order; if any
    // provider throws, no FiltersDelegate is built.
    return newInstance(dmPreferencesProvider.get(), shopsRepositoryProvider.get(), appProvider.get(), navProvider.get(), onboardingInteractorProvider.get(), analyticsProvider.get(), exchangerProvider.get(), expressMapperProvider.get());
  }

  public static FiltersDelegate_Factory create(Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoresRepository> shopsRepositoryProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<Exchanger> exchangerProvider,
      Provider<ExpressMapper> expressMapperProvider) {
    return new FiltersDelegate_Factory(dmPreferencesProvider, shopsRepositoryProvider, appProvider, navProvider, onboardingInteractorProvider, analyticsProvider, exchangerProvider, expressMapperProvider);
  }

  /**
   * Builds a FiltersDelegate from values that are already resolved, with no Provider involved;
   * get() is only a thin wrapper that feeds it.
   */
  public static FiltersDelegate newInstance(AppPreferences dmPreferences,
      StoresRepository shopsRepository, Application app, Navigator nav,
      OnboardingInteractor onboardingInteractor, Analytics analytics, Exchanger exchanger,
      ExpressMapper expressMapper) {
    return new FiltersDelegate(dmPreferences, shopsRepository, app, nav, onboardingInteractor, analytics, exchanger, expressMapper);
  }
}
