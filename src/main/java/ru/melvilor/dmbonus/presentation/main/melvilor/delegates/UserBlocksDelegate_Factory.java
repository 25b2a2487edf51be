/*
 * Creates UserBlocksDelegate objects from an AuthStateInteractor provider and a UserBlocksMapper
 * provider. get() resolves both, interactor first, and newInstance builds the delegate from the
 * two values; create wraps the constructor.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor.delegates;

import auth.AuthStateInteractor;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.userblock.UserBlocksMapper;

public final class UserBlocksDelegate_Factory implements Provider {
  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<UserBlocksMapper> userBlocksMapperProvider;

  public UserBlocksDelegate_Factory(Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<UserBlocksMapper> userBlocksMapperProvider) {
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.userBlocksMapperProvider = userBlocksMapperProvider;
  }

  @Override
  public UserBlocksDelegate get() {
    // Each call yields a new UserBlocksDelegate. If the interactor provider throws, the mapper
    // provider is never asked.
    return newInstance(authStateInteractorProvider.get(), userBlocksMapperProvider.get());
  }

  public static UserBlocksDelegate_Factory create(Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<UserBlocksMapper> userBlocksMapperProvider) {
    return new UserBlocksDelegate_Factory(authStateInteractorProvider, userBlocksMapperProvider);
  }

  /**
   * Passes both arguments straight to the delegate constructor without checks.
   */
  public static UserBlocksDelegate newInstance(AuthStateInteractor authStateInteractor,
      UserBlocksMapper userBlocksMapper) {
    return new UserBlocksDelegate(authStateInteractor, userBlocksMapper);
  }
}
