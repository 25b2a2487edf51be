/*
 * Creates a new GoodsShortMapper per get call. The mapper needs no inputs, so one shared factory,
 * held in a nested holder class, is returned by every create call.
 */
package ru.melvilor.dmbonus.mapper.goodsshortmapper;

import javax.inject.Provider;

public final class GoodsShortMapper_Factory implements Provider<GoodsShortMapper> {
  @Override
  public GoodsShortMapper get() {
    return newInstance();
  }

  public static GoodsShortMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoodsShortMapper newInstance() {
    return new GoodsShortMapper();
  }

  /**
   * The JVM initialises the holder class, and INSTANCE with it, when create first reads the field.
   */
  public static final class InstanceHolder {
    private static final GoodsShortMapper_Factory INSTANCE = new GoodsShortMapper_Factory();

    private InstanceHolder() {}
  }
}
