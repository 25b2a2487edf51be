/*
 * Dagger factory for AuthSocialCodeChallengeMapper, which takes no dependencies, so create hands
 * out one shared factory from InstanceHolder while get and newInstance build a new mapper on every
 * call.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.social;

import dagger.internal.Factory;

public final class AuthSocialCodeChallengeMapper_Factory implements Factory<AuthSocialCodeChallengeMapper> {
  @Override
  public AuthSocialCodeChallengeMapper get() {
    return newInstance();
  }

  public static AuthSocialCodeChallengeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthSocialCodeChallengeMapper newInstance() {
    return new AuthSocialCodeChallengeMapper();
  }

  /**
   * The JVM initializes this holder only on first access to INSTANCE, so the shared factory is
   * created lazily and only once.
   */
  public static final class InstanceHolder {
    static final AuthSocialCodeChallengeMapper_Factory INSTANCE = new AuthSocialCodeChallengeMapper_Factory();

    private InstanceHolder() {}
  }
}
