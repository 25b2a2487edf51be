/*
 * Supplies PromoConditionsMapper, which has no dependencies; create() hands back one shared
 * factory.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods;

import dagger.internal.Factory;

public final class PromoConditionsMapper_Factory implements Factory<PromoConditionsMapper> {
  @Override
  public PromoConditionsMapper get() {
    return newInstance();
  }

  public static PromoConditionsMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static PromoConditionsMapper newInstance() {
    return new PromoConditionsMapper();
  }

  /**
   * The JVM initializes this holder class once, on the first getInstance call, so INSTANCE is a
   * single factory. Every get() still constructs a new mapper.
   */
  public static final class InstanceHolder {
    private static final PromoConditionsMapper_Factory INSTANCE = new PromoConditionsMapper_Factory();

    private InstanceHolder() {}

    public static PromoConditionsMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
