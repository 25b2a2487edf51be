/*
 * Builds HelpListViewModel instances from providers for the FAQ repository, Application, Navigator
 * and Analytics. The providers are stored unresolved. get resolves each one per call and forwards
 * the values to newInstance, which invokes the HelpListViewModel constructor, so every get yields
 * a new ViewModel.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helplist;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.data.bonus.FaqRepository;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class HelpListViewModel_Factory implements Provider<HelpListViewModel> {
  private final Provider<FaqRepository> faqRepositoryProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  public HelpListViewModel_Factory(Provider<FaqRepository> faqRepositoryProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider) {
    this.faqRepositoryProvider = faqRepositoryProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HelpListViewModel get() {
    // Providers are called in the same order as the constructor's parameters. Each call creates a
    // new ViewModel, while the dependencies may be shared depending on how each provider is
    // scoped.
    return newInstance(faqRepositoryProvider.get(), appProvider.get(), navProvider.get(), analyticsProvider.get());
  }

  public static HelpListViewModel_Factory create(Provider<FaqRepository> faqRepositoryProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider) {
    return new HelpListViewModel_Factory(faqRepositoryProvider, appProvider, navProvider, analyticsProvider);
  }

  /**
   * This method must match the HelpListViewModel constructor's parameter list. Adding or
   * reordering a constructor argument means updating the fields, the constructor, create, get and
   * this method together.
   */
  public static HelpListViewModel newInstance(FaqRepository faqRepository, Application app,
      Navigator nav, Analytics analytics) {
    return new HelpListViewModel(faqRepository, app, nav, analytics);
  }
}
