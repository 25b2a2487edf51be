package ru.melvilor.dmbonus.presentation.cart.chooserecipient;

import android.app.Application;

import preferences.AppPreferences;

import pw.a_2;

import logout.LogoutInteractor;

import basket.BasketRepository;

import family.ChangeFamilySecondMembersDataInteractor;

import navigation.Navigator;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.chooserecipient.UserToRecipientMapper;

/**
 * Builds ChooseRecipientViewModel from eight dependency holders that are kept unresolved until
 * get() is called.
 */
public final class ChooseRecipientViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<BasketRepository> basketRepositoryProvider;

  /**
   * Supplies the LogoutInteractor that becomes the view model's third constructor argument,
   * getRecipientsInteractor.
   */
  private final a_2<LogoutInteractor> getRecipientsInteractorProvider;

  private final a_2<AppPreferences> dmPreferencesProvider;

  private final a_2<UserToRecipientMapper> userToRecipientMapperProvider;

  private final a_2<ChangeFamilySecondMembersDataInteractor> changeFamilySecondMembersDataInteractorProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<Analytics> analyticsProvider;

  public ChooseRecipientViewModel_Factory(a_2<Application> appProvider,
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<LogoutInteractor> getRecipientsInteractorProvider,
      a_2<AppPreferences> dmPreferencesProvider,
      a_2<UserToRecipientMapper> userToRecipientMapperProvider,
      a_2<ChangeFamilySecondMembersDataInteractor> changeFamilySecondMembersDataInteractorProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider) {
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
    // Every call resolves all eight holders and returns a new view model. The positional order
    // must match newInstance and the constructor, because a mismatch passes the wrong dependency
    // or fails to compile.
    return newInstance(appProvider.get(), basketRepositoryProvider.get(), getRecipientsInteractorProvider.get(), dmPreferencesProvider.get(), userToRecipientMapperProvider.get(), changeFamilySecondMembersDataInteractorProvider.get(), navProvider.get(), analyticsProvider.get());
  }

  public static ChooseRecipientViewModel_Factory create(a_2<Application> appProvider,
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<LogoutInteractor> getRecipientsInteractorProvider,
      a_2<AppPreferences> dmPreferencesProvider,
      a_2<UserToRecipientMapper> userToRecipientMapperProvider,
      a_2<ChangeFamilySecondMembersDataInteractor> changeFamilySecondMembersDataInteractorProvider,
      a_2<Navigator> navProvider, a_2<Analytics> analyticsProvider) {
    return new ChooseRecipientViewModel_Factory(appProvider, basketRepositoryProvider, getRecipientsInteractorProvider, dmPreferencesProvider, userToRecipientMapperProvider, changeFamilySecondMembersDataInteractorProvider, navProvider, analyticsProvider);
  }

  /**
   * Builds the view model from values that are already resolved. Keep the parameter order
   * identical to the ChooseRecipientViewModel constructor.
   */
  public static ChooseRecipientViewModel newInstance(Application app,
      BasketRepository basketRepository, LogoutInteractor getRecipientsInteractor,
      AppPreferences dmPreferences, UserToRecipientMapper userToRecipientMapper,
      ChangeFamilySecondMembersDataInteractor changeFamilySecondMembersDataInteractor,
      Navigator nav, Analytics analytics) {
    return new ChooseRecipientViewModel(app, basketRepository, getRecipientsInteractor, dmPreferences, userToRecipientMapper, changeFamilySecondMembersDataInteractor, nav, analytics);
  }
}
