/*
 * Dagger factory that creates VerifySocialMapper with a BuildConfigProvider. The constructor and
 * create only keep the Dagger provider, the BuildConfigProvider is fetched from it on each get,
 * and each call constructs a new mapper.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.social;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;

public final class VerifySocialMapper_Factory implements Factory<VerifySocialMapper> {
  /**
   * A Dagger Provider wrapping the BuildConfigProvider, not the BuildConfigProvider itself; get
   * unwraps it before construction.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public VerifySocialMapper_Factory(Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  public static VerifySocialMapper_Factory create(Provider<BuildConfigProvider> buildConfigProvider) {
    return new VerifySocialMapper_Factory(buildConfigProvider);
  }

  public static VerifySocialMapper newInstance(BuildConfigProvider buildConfigProvider) {
    return new VerifySocialMapper(buildConfigProvider);
  }

  @Override
  public VerifySocialMapper get() {
    return newInstance(buildConfigProvider.get());
  }
}
