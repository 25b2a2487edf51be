/*
 * Builds ChooseRecipientViewModel instances from eight stored providers, one per constructor
 * argument. Each get() reads all eight providers once, in constructor order, and passes the values
 * to newInstance, which calls the view model constructor. create is a static wrapper around the
 * constructor. newInstance lets code that already holds the values build the view model without
 * providers.
 */
package ru.melvilor.dmbonus.presentation.cart.chooserecipient;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import logout.LogoutInteractor;

import basket.BasketRepository;

import family.ChangeFamilySecondMembersDataInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.chooserecipient.UserToRecipientMapper;

public final class ChooseRecipientViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  /**
   * Holds a LogoutInteractor provider. Its value is passed as the view model's third constructor
   * argument, named getRecipientsInteractor there.
   */
  private final Provider<LogoutInteractor> getRecipientsInteractorProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<UserToRecipientMapper> userToRecipientMapperProvider;

  private final Provider<ChangeFamilySecondMembersDataInteractor> changeFamilySecondMembersDataInteractorProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public ChooseRecipientViewModel_Factory(Provider<Application> appProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<LogoutInteractor> getRecipientsInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<UserToRecipientMapper> userToRecipientMapperProvider,
      Provider<ChangeFamilySecondMembersDataInteractor> changeFamilySecondMembersDataInteractorProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider) {
    this.appProvider = appProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.getRecipientsInteractorProvider = getRecipientsInteractorProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.userToRecipientMapperProvider = userToRecipientMapperProvider;
    this.changeFamilySecondMembersDataInteractorProvider = changeFamilySecondMembersDataInteractorProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ChooseRecipientViewModel get() {
    // Reads every provider on each call, so any provider that builds new objects gives each view
    // model its own instances. The order matches newInstance's parameters, with the application
    // first and analytics last.
    return newInstance(appProvider.get(), basketRepositoryProvider.get(), getRecipientsInteractorProvider.get(), dmPreferencesProvider.get(), userToRecipientMapperProvider.get(), changeFamilySecondMembersDataInteractorProvider.get(), navProvider.get(), analyticsProvider.get());
  }

  /**
   * Returns a new factory on each call. The eight providers must be given in the same order the
   * constructor takes them.
   */
  public static ChooseRecipientViewModel_Factory create(Provider<Application> appProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<LogoutInteractor> getRecipientsInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<UserToRecipientMapper> userToRecipientMapperProvider,
      Provider<ChangeFamilySecondMembersDataInteractor> changeFamilySecondMembersDataInteractorProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider) {
    return new ChooseRecipientViewModel_Factory(appProvider, basketRepositoryProvider, getRecipientsInteractorProvider, dmPreferencesProvider, userToRecipientMapperProvider, changeFamilySecondMembersDataInteractorProvider, navProvider, analyticsProvider);
  }

  /**
   * Passes its eight arguments to the constructor unchanged and in the same order. No null checks
   * are made here, so a null argument reaches the view model as it is.
   */
  public static ChooseRecipientViewModel newInstance(Application app,
      BasketRepository basketRepository, LogoutInteractor getRecipientsInteractor,
      AppPreferences dmPreferences, UserToRecipientMapper userToRecipientMapper,
      ChangeFamilySecondMembersDataInteractor changeFamilySecondMembersDataInteractor,
      Navigator nav, Analytics analytics) {
    return new ChooseRecipientViewModel(app, basketRepository, getRecipientsInteractor, dmPreferences, userToRecipientMapper, changeFamilySecondMembersDataInteractor, nav, analytics);
  }
}
