/*
 * Builds a PrefetchRecyclerItemDelegate for Dagger. Each get() pulls a FeatureFlags value from the
 * stored provider and passes it to the delegate's constructor; newInstance does the same for a
 * caller that already holds the flags.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlags;

public final class PrefetchRecyclerItemDelegate_Factory implements Factory<PrefetchRecyclerItemDelegate> {
  private final Provider<FeatureFlags> featureProvider;

  public PrefetchRecyclerItemDelegate_Factory(Provider<FeatureFlags> feature) {
    this.featureProvider = feature;
  }

  public static PrefetchRecyclerItemDelegate_Factory create(Provider<FeatureFlags> feature) {
    return new PrefetchRecyclerItemDelegate_Factory(feature);
  }

  public static PrefetchRecyclerItemDelegate newInstance(FeatureFlags feature) {
    return new PrefetchRecyclerItemDelegate(feature);
  }

  @Override
  public PrefetchRecyclerItemDelegate get() {
    // A new delegate is constructed on every call, and the flags are requested again each time.
    return newInstance(featureProvider.get());
  }
}
