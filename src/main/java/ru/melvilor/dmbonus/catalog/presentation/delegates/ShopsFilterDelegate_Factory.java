/*
 * Supplies ShopsFilterDelegate objects to Dagger, each constructed with a BuildConfigProvider
 * taken from the stored provider when get() runs. newInstance builds one from a value already at
 * hand.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;

public final class ShopsFilterDelegate_Factory implements Factory<ShopsFilterDelegate> {
  /**
   * Despite its name, this field holds a Provider of BuildConfigProvider, and it is resolved again
   * on each get().
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public ShopsFilterDelegate_Factory(Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  public static ShopsFilterDelegate_Factory create(Provider<BuildConfigProvider> buildConfigProvider) {
    return new ShopsFilterDelegate_Factory(buildConfigProvider);
  }

  public static ShopsFilterDelegate newInstance(BuildConfigProvider buildConfigProvider) {
    return new ShopsFilterDelegate(buildConfigProvider);
  }

  @Override
  public ShopsFilterDelegate get() {
    return newInstance(buildConfigProvider.get());
  }
}
