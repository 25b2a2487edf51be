/*
 * Builds MainViewModel instances from twelve providers: the Application, navigation, debug
 * navigation, two UI delegates, an exchanger, analytics, chat, notifications, onboarding, bonus
 * quests and app preferences. The constructor stores the providers, and get() resolves every one
 * and forwards the results to newInstance. newInstance then calls the MainViewModel constructor
 * with the same twelve arguments in the same order. All twelve parameter types are distinct, so a
 * misordered argument in any of these methods fails to compile rather than silently swapping
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.main.page;

import android.app.Application;

import onboarding.OnboardingInteractor;

import notifications.NotificationsRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import chat.ChatInteractor;

import bonusquest.BonusQuestInteractor;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.presentation.main.page.debug.DebugNavigator;
import ru.melvilor.dmbonus.presentation.main.page.delegates.AppBarDelegate;
import ru.melvilor.dmbonus.presentation.orders.ordermini.OrderMiniDelegate;

public final class MainViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<DebugNavigator> debugNavigatorProvider;

  private final Provider<AppBarDelegate> appBarDelegateProvider;

  private final Provider<OrderMiniDelegate> orderMiniDelegateProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ChatInteractor> chatInteractorProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<OnboardingInteractor> onboardingInteractorProvider;

  private final Provider<BonusQuestInteractor> bonusQuestInteractorProvider;

  /**
   * Holds the AppPreferences provider; it is the last value resolved in get() and the last
   * constructor argument.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * Only stores the twelve references and neither resolves nor null-checks them, so construction
   * is cheap and a bad provider is noticed only in get().
   */
  public MainViewModel_Factory(Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<DebugNavigator> debugNavigatorProvider,
      Provider<AppBarDelegate> appBarDelegateProvider,
      Provider<OrderMiniDelegate> orderMiniDelegateProvider,
      Provider<Exchanger> exchangerProvider, Provider<Analytics> analyticsProvider,
      Provider<ChatInteractor> chatInteractorProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<BonusQuestInteractor> bonusQuestInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.debugNavigatorProvider = debugNavigatorProvider;
    this.appBarDelegateProvider = appBarDelegateProvider;
    this.orderMiniDelegateProvider = orderMiniDelegateProvider;
    this.exchangerProvider = exchangerProvider;
    this.analyticsProvider = analyticsProvider;
    this.chatInteractorProvider = chatInteractorProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.onboardingInteractorProvider = onboardingInteractorProvider;
    this.bonusQuestInteractorProvider = bonusQuestInteractorProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public MainViewModel get() {
    // Resolves the twelve providers strictly left to right, from appProvider to
    // dmPreferencesProvider. An exception from any of them stops the chain, so later providers are
    // not queried and no view model is built. Each successful call returns a new MainViewModel;
    // whether the dependencies themselves are shared depends on how each provider behaves.
    return newInstance(appProvider.get(), navProvider.get(), debugNavigatorProvider.get(), appBarDelegateProvider.get(), orderMiniDelegateProvider.get(), exchangerProvider.get(), analyticsProvider.get(), chatInteractorProvider.get(), notificationsRepositoryProvider.get(), onboardingInteractorProvider.get(), bonusQuestInteractorProvider.get(), dmPreferencesProvider.get());
  }

  /**
   * Static counterpart to the constructor that returns a new factory on each call; it adds no
   * caching or validation.
   */
  public static MainViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<DebugNavigator> debugNavigatorProvider,
      Provider<AppBarDelegate> appBarDelegateProvider,
      Provider<OrderMiniDelegate> orderMiniDelegateProvider,
      Provider<Exchanger> exchangerProvider, Provider<Analytics> analyticsProvider,
      Provider<ChatInteractor> chatInteractorProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<BonusQuestInteractor> bonusQuestInteractorProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    return new MainViewModel_Factory(appProvider, navProvider, debugNavigatorProvider, appBarDelegateProvider, orderMiniDelegateProvider, exchangerProvider, analyticsProvider, chatInteractorProvider, notificationsRepositoryProvider, onboardingInteractorProvider, bonusQuestInteractorProvider, dmPreferencesProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependencies. All twelve values go
   * to the MainViewModel constructor unchanged.
   */
  public static MainViewModel newInstance(Application app, Navigator nav,
      DebugNavigator debugNavigator, AppBarDelegate appBarDelegate,
      OrderMiniDelegate orderMiniDelegate, Exchanger exchanger, Analytics analytics,
      ChatInteractor chatInteractor, NotificationsRepository notificationsRepository,
      OnboardingInteractor onboardingInteractor, BonusQuestInteractor bonusQuestInteractor,
      AppPreferences dmPreferences) {
    return new MainViewModel(app, nav, debugNavigator, appBarDelegate, orderMiniDelegate, exchanger, analytics, chatInteractor, notificationsRepository, onboardingInteractor, bonusQuestInteractor, dmPreferences);
  }
}
