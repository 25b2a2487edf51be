/*
 * Builds PromoBannersMapper objects from a Navigator provider and an Application provider,
 * resolving both each time get is called and returning a new mapper.
 */
package ru.melvilor.dmbonus.mapper.promo;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class PromoBannersMapper_Factory implements Provider<PromoBannersMapper> {
  private final Provider<Navigator> navProvider;

  private final Provider<Application> applicationProvider;

  public PromoBannersMapper_Factory(Provider<Navigator> navProvider,
      Provider<Application> applicationProvider) {
    this.navProvider = navProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PromoBannersMapper get() {
    // There is no caching, so each get produces a distinct mapper.
    return newInstance(navProvider.get(), applicationProvider.get());
  }

  public static PromoBannersMapper_Factory create(Provider<Navigator> navProvider,
      Provider<Application> applicationProvider) {
    return new PromoBannersMapper_Factory(navProvider, applicationProvider);
  }

  /**
   * Unlike the other promo factories, the navigator comes before the application here, in the
   * order the PromoBannersMapper constructor takes them.
   */
  public static PromoBannersMapper newInstance(Navigator nav, Application application) {
    return new PromoBannersMapper(nav, application);
  }
}
