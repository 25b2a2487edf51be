package ru.melvilor.dmbonus.presentation.profilepage.helppage;

import android.app.Application;

import deeplink.DeepLinkHandler;

import faq.FaqRepository;

import navigation.Navigator;

import pw.a_2;

/**
 * Builds a new HelpPageViewModel on every get(). Nothing is cached, so each call returns a
 * distinct instance.
 */
public final class HelpPageViewModel_Factory implements a_2<HelpPageViewModel> {
  private final a_2<FaqRepository> faqRepositoryProvider;

  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<DeepLinkHandler> deepLinkProvider;

  public HelpPageViewModel_Factory(a_2<FaqRepository> faqRepositoryProvider,
      a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<DeepLinkHandler> deepLinkProvider) {
    this.faqRepositoryProvider = faqRepositoryProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public HelpPageViewModel get() {
    // Dependencies are fetched in constructor order: repository, application, navigator, then
    // deep-link handler.
    return newInstance(faqRepositoryProvider.get(), appProvider.get(), navProvider.get(), deepLinkProvider.get());
  }

  public static HelpPageViewModel_Factory create(a_2<FaqRepository> faqRepositoryProvider,
      a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<DeepLinkHandler> deepLinkProvider) {
    return new HelpPageViewModel_Factory(faqRepositoryProvider, appProvider, navProvider, deepLinkProvider);
  }

  /**
   * Builds the view model from ready values instead of a_2 holders. The argument order must match
   * the HelpPageViewModel constructor.
   */
  public static HelpPageViewModel newInstance(FaqRepository faqRepository, Application app,
      Navigator nav, DeepLinkHandler deepLinkHandler) {
    return new HelpPageViewModel(faqRepository, app, nav, deepLinkHandler);
  }
}
