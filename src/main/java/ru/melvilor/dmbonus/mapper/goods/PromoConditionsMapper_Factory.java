/*
 * Creates a new PromoConditionsMapper on each get call. The mapper has no dependencies, so create
 * always returns the one factory held in a nested holder class.
 */
package ru.melvilor.dmbonus.mapper.goods;

import javax.inject.Provider;

public final class PromoConditionsMapper_Factory implements Provider<PromoConditionsMapper> {
  @Override
  public PromoConditionsMapper get() {
    return newInstance();
  }

  public static PromoConditionsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PromoConditionsMapper newInstance() {
    return new PromoConditionsMapper();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE the first time create touches this class, without
   * explicit locking.
   */
  public static final class InstanceHolder {
    private static final PromoConditionsMapper_Factory INSTANCE = new PromoConditionsMapper_Factory();

    private InstanceHolder() {}
  }
}
