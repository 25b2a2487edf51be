/*
 * Builds QrCodeViewModel instances from four stored providers for auth state, navigation,
 * analytics and logout. Construction only keeps the providers. Each get call resolves all four in
 * argument order and passes them to newInstance, which returns a new QrCodeViewModel each time.
 */
package ru.melvilor.dmbonus.presentation.profilepage;

import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.auth.LogoutInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class QrCodeViewModel_Factory implements Provider<QrCodeViewModel> {
  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  public QrCodeViewModel_Factory(Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<LogoutInteractor> logoutInteractorProvider) {
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
  }

  @Override
  public QrCodeViewModel get() {
    // Resolves every provider on each call. Whether repeated calls share dependency instances
    // depends on the providers, not on this factory.
    return newInstance(authStateInteractorProvider.get(), navProvider.get(), analyticsProvider.get(), logoutInteractorProvider.get());
  }

  public static QrCodeViewModel_Factory create(
      Provider<AuthStateInteractor> authStateInteractorProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<LogoutInteractor> logoutInteractorProvider) {
    return new QrCodeViewModel_Factory(authStateInteractorProvider, navProvider, analyticsProvider, logoutInteractorProvider);
  }

  /**
   * The parameter order mirrors the QrCodeViewModel constructor, so changing that constructor
   * requires matching edits here, in get and in create.
   */
  public static QrCodeViewModel newInstance(AuthStateInteractor authStateInteractor, Navigator nav,
      Analytics analytics, LogoutInteractor logoutInteractor) {
    return new QrCodeViewModel(authStateInteractor, nav, analytics, logoutInteractor);
  }
}
