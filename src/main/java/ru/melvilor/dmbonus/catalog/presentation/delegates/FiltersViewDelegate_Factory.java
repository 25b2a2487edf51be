/*
 * Builds FiltersViewDelegate instances from one FeatureFlags provider. get resolves it once per
 * call and passes it through newInstance to the constructor, so each get returns a new delegate.
 * create wraps the constructor, and newInstance builds directly from a FeatureFlags value.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlags;

public final class FiltersViewDelegate_Factory implements Factory<FiltersViewDelegate> {
  private final Provider<FeatureFlags> featureProvider;

  public FiltersViewDelegate_Factory(Provider<FeatureFlags> featureProvider) {
    this.featureProvider = featureProvider;
  }

  @Override
  public FiltersViewDelegate get() {
    return newInstance(featureProvider.get());
  }

  public static FiltersViewDelegate_Factory create(Provider<FeatureFlags> featureProvider) {
    return new FiltersViewDelegate_Factory(featureProvider);
  }

  public static FiltersViewDelegate newInstance(FeatureFlags feature) {
    return new FiltersViewDelegate(feature);
  }
}
