/*
 * Dagger factory that builds AuthSocialMapper around a CartMergeResultMapper, in the same shape as
 * the phone variant. The stored provider is consulted only when get runs, and every get yields a
 * new AuthSocialMapper.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.social;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.authorization.data.network.mapper.common.CartMergeResultMapper;

public final class AuthSocialMapper_Factory implements Factory<AuthSocialMapper> {
  private final Provider<CartMergeResultMapper> cartMergeResultMapperProvider;

  public AuthSocialMapper_Factory(Provider<CartMergeResultMapper> cartMergeResultMapperProvider) {
    this.cartMergeResultMapperProvider = cartMergeResultMapperProvider;
  }

  public static AuthSocialMapper_Factory create(Provider<CartMergeResultMapper> cartMergeResultMapperProvider) {
    return new AuthSocialMapper_Factory(cartMergeResultMapperProvider);
  }

  /**
   * Static path for callers that already hold the dependency; get feeds it the value its stored
   * provider returns.
   */
  public static AuthSocialMapper newInstance(CartMergeResultMapper cartMergeResultMapper) {
    return new AuthSocialMapper(cartMergeResultMapper);
  }

  @Override
  public AuthSocialMapper get() {
    return newInstance(cartMergeResultMapperProvider.get());
  }
}
