/*
 * Dagger factory that builds AuthPhoneMapper instances around a CartMergeResultMapper. The
 * constructor and create only store the provider, which is queried inside get, so each get call
 * pulls a dependency from it and wraps it in a new AuthPhoneMapper.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.phone;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.authorization.data.network.mapper.common.CartMergeResultMapper;

public final class AuthPhoneMapper_Factory implements Factory<AuthPhoneMapper> {
  private final Provider<CartMergeResultMapper> cartMergeResultMapperProvider;

  public AuthPhoneMapper_Factory(Provider<CartMergeResultMapper> cartMergeResultMapperProvider) {
    this.cartMergeResultMapperProvider = cartMergeResultMapperProvider;
  }

  public static AuthPhoneMapper_Factory create(Provider<CartMergeResultMapper> cartMergeResultMapperProvider) {
    return new AuthPhoneMapper_Factory(cartMergeResultMapperProvider);
  }

  /**
   * Builds the mapper from a dependency the caller already holds, bypassing the provider; get
   * delegates here with the provider's current value.
   */
  public static AuthPhoneMapper newInstance(CartMergeResultMapper cartMergeResultMapper) {
    return new AuthPhoneMapper(cartMergeResultMapper);
  }

  @Override
  public AuthPhoneMapper get() {
    return newInstance(cartMergeResultMapperProvider.get());
  }
}
