/*
 * Supplies FavoritesCourierAddressesMapper without dependencies; every create call returns the
 * same factory, while every get builds a fresh mapper through newInstance.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery;

import javax.inject.Provider;

public final class FavoritesCourierAddressesMapper_Factory implements Provider<FavoritesCourierAddressesMapper> {
  @Override
  public FavoritesCourierAddressesMapper get() {
    return newInstance();
  }

  public static FavoritesCourierAddressesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoritesCourierAddressesMapper newInstance() {
    return new FavoritesCourierAddressesMapper();
  }

  public static final class InstanceHolder {
    /**
     * Class initialization makes this single instance lazy and safe to reach from several threads
     * at once.
     */
    private static final FavoritesCourierAddressesMapper_Factory INSTANCE = new FavoritesCourierAddressesMapper_Factory();

    private InstanceHolder() {
    }
  }
}
