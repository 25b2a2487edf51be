package ru.melvilor.dmbonus.presentation.main.page;

import android.app.Application;

import onboarding.OnboardingInteractor;

import notifications.NotificationsRepository;

import pw.a_2;

import navigation.Navigator;

import exchanger.Exchanger;

import chat.ChatInteractor;

import bonusquest.BonusQuestInteractor;

import preferences.DmPreferences;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.presentation.main.page.debug.DebugNavigator;
import ru.melvilor.dmbonus.presentation.main.page.delegates.AppBarDelegate;
import ru.melvilor.dmbonus.presentation.orders.ordermini.OrderMiniDelegate;

/**
 * Builds MainViewModel from twelve dependencies. Each type is distinct, so a positional mix-up is
 * rejected by the compiler. Adding one requires editing the fields, both constructors-of-factory
 * paths, get() and newInstance together.
 */
public final class MainViewModel_Factory implements a_2 {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<DebugNavigator> debugNavigatorProvider;

  private final a_2<AppBarDelegate> appBarDelegateProvider;

  private final a_2<OrderMiniDelegate> orderMiniDelegateProvider;

  private final a_2<Exchanger> exchangerProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<ChatInteractor> chatInteractorProvider;

  private final a_2<NotificationsRepository> notificationsRepositoryProvider;

  private final a_2<OnboardingInteractor> onboardingInteractorProvider;

  private final a_2<BonusQuestInteractor> bonusQuestInteractorProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get().
   */
  public MainViewModel_Factory(a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<DebugNavigator> debugNavigatorProvider,
      a_2<AppBarDelegate> appBarDelegateProvider,
      a_2<OrderMiniDelegate> orderMiniDelegateProvider,
      a_2<Exchanger> exchangerProvider, a_2<Analytics> analyticsProvider,
      a_2<ChatInteractor> chatInteractorProvider,
      a_2<NotificationsRepository> notificationsRepositoryProvider,
      a_2<OnboardingInteractor> onboardingInteractorProvider,
      a_2<BonusQuestInteractor> bonusQuestInteractorProvider,
      a_2<DmPreferences> dmPreferencesProvider) {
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
    // All twelve providers, DebugNavigator included, are called unconditionally on every get().
    // Each one must therefore be bound in every build in which MainViewModel is requested. A
    // throwing provider aborts creation after the earlier ones have run.
    return newInstance(appProvider.get(), navProvider.get(), debugNavigatorProvider.get(), appBarDelegateProvider.get(), orderMiniDelegateProvider.get(), exchangerProvider.get(), analyticsProvider.get(), chatInteractorProvider.get(), notificationsRepositoryProvider.get(), onboardingInteractorProvider.get(), bonusQuestInteractorProvider.get(), dmPreferencesProvider.get());
  }

  public static MainViewModel_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<DebugNavigator> debugNavigatorProvider,
      a_2<AppBarDelegate> appBarDelegateProvider,
      a_2<OrderMiniDelegate> orderMiniDelegateProvider,
      a_2<Exchanger> exchangerProvider, a_2<Analytics> analyticsProvider,
      a_2<ChatInteractor> chatInteractorProvider,
      a_2<NotificationsRepository> notificationsRepositoryProvider,
      a_2<OnboardingInteractor> onboardingInteractorProvider,
      a_2<BonusQuestInteractor> bonusQuestInteractorProvider,
      a_2<DmPreferences> dmPreferencesProvider) {
    // Creates a new factory per call; it keeps no cache of factories or view models.
    return new MainViewModel_Factory(appProvider, navProvider, debugNavigatorProvider, appBarDelegateProvider, orderMiniDelegateProvider, exchangerProvider, analyticsProvider, chatInteractorProvider, notificationsRepositoryProvider, onboardingInteractorProvider, bonusQuestInteractorProvider, dmPreferencesProvider);
  }

  /**
   * Takes the Application instance itself rather than a provider. Argument order must match the
   * MainViewModel constructor.
   */
  public static MainViewModel newInstance(Application app, Navigator nav,
      DebugNavigator debugNavigator, AppBarDelegate appBarDelegate,
      OrderMiniDelegate orderMiniDelegate, Exchanger exchanger, Analytics analytics,
      ChatInteractor chatInteractor, NotificationsRepository notificationsRepository,
      OnboardingInteractor onboardingInteractor, BonusQuestInteractor bonusQuestInteractor,
      DmPreferences dmPreferences) {
    return new MainViewModel(app, nav, debugNavigator, appBarDelegate, orderMiniDelegate, exchanger, analytics, chatInteractor, notificationsRepository, onboardingInteractor, bonusQuestInteractor, dmPreferences);
  }
}
