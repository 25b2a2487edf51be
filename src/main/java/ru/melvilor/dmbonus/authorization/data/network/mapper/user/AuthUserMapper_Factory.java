/*
 * Dagger factory for AuthUserMapper, in the same shape as the VerifySocialMapper factory: it
 * stores a provider of BuildConfigProvider and, on each get, unwraps it and constructs a new
 * AuthUserMapper through newInstance.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.user;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;

public final class AuthUserMapper_Factory implements Factory<AuthUserMapper> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public AuthUserMapper_Factory(Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  public static AuthUserMapper_Factory create(Provider<BuildConfigProvider> buildConfigProvider) {
    return new AuthUserMapper_Factory(buildConfigProvider);
  }

  public static AuthUserMapper newInstance(BuildConfigProvider buildConfigProvider) {
    return new AuthUserMapper(buildConfigProvider);
  }

  @Override
  public AuthUserMapper get() {
    return newInstance(buildConfigProvider.get());
  }
}
