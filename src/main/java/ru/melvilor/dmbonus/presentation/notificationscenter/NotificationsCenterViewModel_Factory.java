package ru.melvilor.dmbonus.presentation.notificationscenter;

import auth.AuthStateInteractor;

import navigation.Navigator;

import notifications.NotificationsRepository;

import pw.a_2;

/**
 * Creates NotificationsCenterViewModel. Each get() resolves all three providers and builds a new
 * ViewModel.
 */
public final class NotificationsCenterViewModel_Factory implements a_2 {
  private final a_2<Navigator> navProvider;

  private final a_2<NotificationsRepository> notificationsRepositoryProvider;

  private final a_2<AuthStateInteractor> authStateInteractorProvider;

  public NotificationsCenterViewModel_Factory(a_2<Navigator> navProvider,
      a_2<NotificationsRepository> notificationsRepositoryProvider,
      a_2<AuthStateInteractor> authStateInteractorProvider) {
    this.navProvider = navProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
  }

  @Override
  public NotificationsCenterViewModel get() {
    return newInstance(navProvider.get(), notificationsRepositoryProvider.get(), authStateInteractorProvider.get());
  }

  public static NotificationsCenterViewModel_Factory create(a_2<Navigator> navProvider,
      a_2<NotificationsRepository> notificationsRepositoryProvider,
      a_2<AuthStateInteractor> authStateInteractorProvider) {
    return new NotificationsCenterViewModel_Factory(navProvider, notificationsRepositoryProvider, authStateInteractorProvider);
  }

  /**
   * Argument order must follow the NotificationsCenterViewModel constructor: navigator,
   * repository, then auth-state interactor.
   */
  public static NotificationsCenterViewModel newInstance(Navigator nav,
      NotificationsRepository notificationsRepository, AuthStateInteractor authStateInteractor) {
    return new NotificationsCenterViewModel(nav, notificationsRepository, authStateInteractor);
  }
}
