/*
 * Builds CabinetPersonalDataViewModel instances from ten javax.inject.Provider dependencies. The
 * constructor, or the equivalent static create method, stores the providers once. Each get call
 * then asks every provider for a value and passes the ten results, in a fixed order, to
 * newInstance, which calls the view model's constructor. newInstance can also be called directly
 * with ready-made objects, bypassing the providers. The factory keeps no other state and does not
 * cache the view model it returns.
 */
package ru.melvilor.dmbonus.presentation.cabinet.personal;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import auth.LoginInteractor;
import auth.LogoutInteractor;

import ru.melvilor.dmbonus.user.api.UserSelfRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import social.LinkedSocialInteractor;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.child.CabinetBirthdayMapper;
import ru.melvilor.dmbonus.mapper.personal.CabinetPersonalDataUserFieldsMapper;

public final class CabinetPersonalDataViewModel_Factory implements Provider<CabinetPersonalDataViewModel> {
  /**
   * Each field is final and set only in the constructor. The ten fields mirror the constructor
   * parameters one to one, so adding a dependency means adding a field, a constructor parameter, a
   * create parameter and a newInstance argument, each in the matching position.
   */
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<UserSelfRepository> userRepositoryProvider;

  private final Provider<CabinetBirthdayMapper> birthdayMapperProvider;

  private final Provider<CabinetPersonalDataUserFieldsMapper> userFieldsMapperProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<LinkedSocialInteractor> linkedSocialInteractorProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  public CabinetPersonalDataViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<UserSelfRepository> userRepositoryProvider,
      Provider<CabinetBirthdayMapper> birthdayMapperProvider,
      Provider<CabinetPersonalDataUserFieldsMapper> userFieldsMapperProvider,
      Provider<LogoutInteractor> logoutInteractorProvider, Provider<Exchanger> exchangerProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<LinkedSocialInteractor> linkedSocialInteractorProvider,
      Provider<LoginInteractor> loginInteractorProvider) {
    // These assignments only store the providers and invoke none of them, so no dependency is
    // resolved until get is called.
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.birthdayMapperProvider = birthdayMapperProvider;
    this.userFieldsMapperProvider = userFieldsMapperProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.linkedSocialInteractorProvider = linkedSocialInteractorProvider;
    this.loginInteractorProvider = loginInteractorProvider;
  }

  @Override
  public CabinetPersonalDataViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order. If
    // one throws, the later ones are not queried and no view model is created. Two calls to get
    // yield two separate view models, although the objects inside them may be shared if their
    // providers return the same object.
    return newInstance(appProvider.get(), navProvider.get(), userRepositoryProvider.get(), birthdayMapperProvider.get(), userFieldsMapperProvider.get(), logoutInteractorProvider.get(), exchangerProvider.get(), dmPreferencesProvider.get(), linkedSocialInteractorProvider.get(), loginInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor: it takes the same providers in the same order and
   * returns a new factory on every call.
   */
  public static CabinetPersonalDataViewModel_Factory create(
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<UserSelfRepository> userRepositoryProvider,
      Provider<CabinetBirthdayMapper> birthdayMapperProvider,
      Provider<CabinetPersonalDataUserFieldsMapper> userFieldsMapperProvider,
      Provider<LogoutInteractor> logoutInteractorProvider, Provider<Exchanger> exchangerProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<LinkedSocialInteractor> linkedSocialInteractorProvider,
      Provider<LoginInteractor> loginInteractorProvider) {
    return new CabinetPersonalDataViewModel_Factory(appProvider, navProvider, userRepositoryProvider, birthdayMapperProvider, userFieldsMapperProvider, logoutInteractorProvider, exchangerProvider, dmPreferencesProvider, linkedSocialInteractorProvider, loginInteractorProvider);
  }

  /**
   * The values are passed positionally, so this argument order must match the view model
   * constructor's parameter order.
   */
  public static CabinetPersonalDataViewModel newInstance(Application app, Navigator nav,
      UserSelfRepository userRepository, CabinetBirthdayMapper birthdayMapper,
      CabinetPersonalDataUserFieldsMapper userFieldsMapper,
      LogoutInteractor logoutInteractor, Exchanger exchanger, AppPreferences dmPreferences,
      LinkedSocialInteractor linkedSocialInteractor, LoginInteractor loginInteractor) {
    return new CabinetPersonalDataViewModel(app, nav, userRepository, birthdayMapper, userFieldsMapper, logoutInteractor, exchanger, dmPreferences, linkedSocialInteractor, loginInteractor);
  }
}
