/*
 * Fills a ProductPageFragment's injected fields from two Providers. Each injectMembers call asks
 * both Providers for a value again, setting analytics first through the base fragment's injector
 * and then nav through injectNav. The static injectNav can also be called on its own with a ready
 * Navigator.
 */
package ru.melvilor.dmbonus.presentation.productpage;

import ru.melvilor.dmbonus.analytics.Analytics;

import dagger.MembersInjector;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

public final class ProductPageFragment_MembersInjector implements MembersInjector<ProductPageFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  public ProductPageFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
  }

  public static MembersInjector<ProductPageFragment> create(Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider) {
    return new ProductPageFragment_MembersInjector(analyticsProvider, navProvider);
  }

  @Override
  public void injectMembers(ProductPageFragment instance) {
    // The analytics setter comes from BaseFragment_MembersInjector instead of being written in
    // this class.
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectNav(instance, navProvider.get());
  }

  public static void injectNav(ProductPageFragment instance, Navigator nav) {
    instance.nav = nav;
  }
}
