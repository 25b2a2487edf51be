package ru.melvilor.dmbonus.presentation.main.melvilor.delegates;

import auth.AuthStateInteractor;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.userblock.UserBlocksMapper;

/**
 * Needs only the auth-state interactor and the user-blocks mapper, so it has no analytics
 * dependency unlike the sibling factories.
 */
public final class UserBlocksDelegate_Factory implements a_2 {
  private final a_2<AuthStateInteractor> authStateInteractorProvider;

  private final a_2<UserBlocksMapper> userBlocksMapperProvider;

  public UserBlocksDelegate_Factory(a_2<AuthStateInteractor> authStateInteractorProvider,
      a_2<UserBlocksMapper> userBlocksMapperProvider) {
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.userBlocksMapperProvider = userBlocksMapperProvider;
  }

  @Override
  public UserBlocksDelegate get() {
    // Both providers are called on every get(), so each call yields a new UserBlocksDelegate.
    return newInstance(authStateInteractorProvider.get(), userBlocksMapperProvider.get());
  }

  public static UserBlocksDelegate_Factory create(a_2<AuthStateInteractor> authStateInteractorProvider,
      a_2<UserBlocksMapper> userBlocksMapperProvider) {
    return new UserBlocksDelegate_Factory(authStateInteractorProvider, userBlocksMapperProvider);
  }

  public static UserBlocksDelegate newInstance(AuthStateInteractor authStateInteractor,
      UserBlocksMapper userBlocksMapper) {
    return new UserBlocksDelegate(authStateInteractor, userBlocksMapper);
  }
}
