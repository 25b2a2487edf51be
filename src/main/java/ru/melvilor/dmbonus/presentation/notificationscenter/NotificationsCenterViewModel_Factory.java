/*
 * Builds a NotificationsCenterViewModel from a navigator, notifications repository and auth-state
 * interactor held as providers; get() resolves them and passes them to newInstance, which calls
 * the constructor. create() only stores the providers and resolves nothing.
 */
package ru.melvilor.dmbonus.presentation.notificationscenter;

import auth.AuthStateInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import notifications.NotificationsRepository;

import javax.inject.Provider;

public final class NotificationsCenterViewModel_Factory implements Provider {
  private final Provider<Navigator> navProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  public NotificationsCenterViewModel_Factory(Provider<Navigator> navProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider) {
    this.navProvider = navProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
  }

  /**
   * A new view model is made on each call and each provider is queried again, in the order
   * navigator, repository, interactor; an exception from any of them stops construction.
   */
  @Override
  public NotificationsCenterViewModel get() {
    return newInstance(navProvider.get(), notificationsRepositoryProvider.get(), authStateInteractorProvider.get());
  }

  public static NotificationsCenterViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider) {
    return new NotificationsCenterViewModel_Factory(navProvider, notificationsRepositoryProvider, authStateInteractorProvider);
  }

  /**
   * Argument order mirrors the constructor, so the two must change together; no null checks are
   * made on the way.
   */
  public static NotificationsCenterViewModel newInstance(Navigator nav,
      NotificationsRepository notificationsRepository, AuthStateInteractor authStateInteractor) {
    return new NotificationsCenterViewModel(nav, notificationsRepository, authStateInteractor);
  }
}
