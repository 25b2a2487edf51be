/*
 * Produces SubCatsDelegate objects for Dagger from three providers held since construction. get()
 * resolves a Navigator, a FeatureFlags and an Analytics value and hands them to newInstance, which
 * is also exposed for callers that already hold the values.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;

public final class SubCatsDelegate_Factory implements Factory<SubCatsDelegate> {
  private final Provider<Navigator> navProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<Analytics> analyticsProvider;

  public SubCatsDelegate_Factory(Provider<Navigator> nav, Provider<FeatureFlags> feature,
      Provider<Analytics> analytics) {
    this.navProvider = nav;
    this.featureProvider = feature;
    this.analyticsProvider = analytics;
  }

  public static SubCatsDelegate_Factory create(Provider<Navigator> nav, Provider<FeatureFlags> feature,
      Provider<Analytics> analytics) {
    return new SubCatsDelegate_Factory(nav, feature, analytics);
  }

  public static SubCatsDelegate newInstance(Navigator nav, FeatureFlags feature,
      Analytics analytics) {
    return new SubCatsDelegate(nav, feature, analytics);
  }

  @Override
  public SubCatsDelegate get() {
    // Providers are resolved left to right in constructor order, and a new delegate is built on
    // every call.
    return newInstance(navProvider.get(), featureProvider.get(), analyticsProvider.get());
  }
}
