/*
 * Builds CabinetSettingsViewModel instances from five javax.inject.Provider dependencies. The
 * providers are stored once, through the constructor or create. Each get call asks all five for a
 * value, in field order, and hands the results to newInstance, which invokes the view model
 * constructor. No view model is cached, so every get returns a new one.
 */
package ru.melvilor.dmbonus.presentation.cabinet.settings;

import android.app.Application;

import auth.LogoutInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import subscriptions.SubscriptionsInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.personal.CabinetPersonalDataDistributionsMapper;

public final class CabinetSettingsViewModel_Factory implements Provider<CabinetSettingsViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<SubscriptionsInteractor> subscriptionsInteractorProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<CabinetPersonalDataDistributionsMapper> distributionsMapperProvider;

  public CabinetSettingsViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider,
      Provider<SubscriptionsInteractor> subscriptionsInteractorProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<CabinetPersonalDataDistributionsMapper> distributionsMapperProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.distributionsMapperProvider = distributionsMapperProvider;
  }

  @Override
  public CabinetSettingsViewModel get() {
    // Arguments are evaluated left to right, so a provider that throws stops the remaining lookups
    // and no view model is built.
    return newInstance(appProvider.get(), navProvider.get(), subscriptionsInteractorProvider.get(), logoutInteractorProvider.get(), distributionsMapperProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a fresh factory on every call.
   */
  public static CabinetSettingsViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider,
      Provider<SubscriptionsInteractor> subscriptionsInteractorProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<CabinetPersonalDataDistributionsMapper> distributionsMapperProvider) {
    return new CabinetSettingsViewModel_Factory(appProvider, navProvider, subscriptionsInteractorProvider, logoutInteractorProvider, distributionsMapperProvider);
  }

  /**
   * Can be used without providers. The five arguments are passed positionally, so their order must
   * match the view model constructor.
   */
  public static CabinetSettingsViewModel newInstance(Application app, Navigator nav,
      SubscriptionsInteractor subscriptionsInteractor, LogoutInteractor logoutInteractor,
      CabinetPersonalDataDistributionsMapper distributionsMapper) {
    return new CabinetSettingsViewModel(app, nav, subscriptionsInteractor, logoutInteractor, distributionsMapper);
  }
}
