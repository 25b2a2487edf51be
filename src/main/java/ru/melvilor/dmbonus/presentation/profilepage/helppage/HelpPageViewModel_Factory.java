/*
 * Builds HelpPageViewModel instances on demand. The factory keeps four Provider holders, one per
 * dependency. Each get() call draws one value from every holder and passes the values to
 * newInstance in constructor order: FaqRepository, Application, Navigator, DeepLinkHandler.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helppage;

import android.app.Application;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import ru.melvilor.dmbonus.data.bonus.FaqRepository;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class HelpPageViewModel_Factory implements Provider<HelpPageViewModel> {
  private final Provider<FaqRepository> faqRepositoryProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  /**
   * Only stores the holders; no dependency is resolved here, so building the factory costs nothing
   * until get() runs.
   */
  public HelpPageViewModel_Factory(Provider<FaqRepository> faqRepositoryProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    this.faqRepositoryProvider = faqRepositoryProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public HelpPageViewModel get() {
    return newInstance(faqRepositoryProvider.get(), appProvider.get(), navProvider.get(), deepLinkProvider.get());
  }

  /**
   * Wraps the constructor so callers can build the factory without naming it; the result behaves
   * the same as one made with new.
   */
  public static HelpPageViewModel_Factory create(Provider<FaqRepository> faqRepositoryProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    return new HelpPageViewModel_Factory(faqRepositoryProvider, appProvider, navProvider, deepLinkProvider);
  }

  /**
   * Builds the view model from ready values instead of Provider holders. The argument order must match
   * the HelpPageViewModel constructor.
   */
  public static HelpPageViewModel newInstance(FaqRepository faqRepository, Application app,
      Navigator nav, DeepLinkHandler deepLinkHandler) {
    return new HelpPageViewModel(faqRepository, app, nav, deepLinkHandler);
  }
}
