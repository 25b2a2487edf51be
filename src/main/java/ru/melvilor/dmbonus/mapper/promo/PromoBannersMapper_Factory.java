package ru.melvilor.dmbonus.mapper.promo;

import android.app.Application;

import pw.a_2;

import navigation.Navigator;

/**
 * Unlike the other promo factories, the Navigator comes before the Application here, in the
 * fields, constructor, create() and newInstance().
 */
public final class PromoBannersMapper_Factory implements a_2<PromoBannersMapper> {
  private final a_2<Navigator> navProvider;

  private final a_2<Application> applicationProvider;

  public PromoBannersMapper_Factory(a_2<Navigator> navProvider,
      a_2<Application> applicationProvider) {
    this.navProvider = navProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PromoBannersMapper get() {
    // Swapping these two arguments would not compile, since their types differ.
    return newInstance(navProvider.get(), applicationProvider.get());
  }

  public static PromoBannersMapper_Factory create(a_2<Navigator> navProvider,
      a_2<Application> applicationProvider) {
    return new PromoBannersMapper_Factory(navProvider, applicationProvider);
  }

  public static PromoBannersMapper newInstance(Navigator nav, Application application) {
    return new PromoBannersMapper(nav, application);
  }
}
