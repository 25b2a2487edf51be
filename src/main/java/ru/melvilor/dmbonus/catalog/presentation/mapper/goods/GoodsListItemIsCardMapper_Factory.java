/*
 * Builds GoodsListItemIsCardMapper, which needs no dependencies, so one shared factory object
 * serves all callers.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods;

import dagger.internal.Factory;

public final class GoodsListItemIsCardMapper_Factory implements Factory<GoodsListItemIsCardMapper> {
  @Override
  public GoodsListItemIsCardMapper get() {
    return newInstance();
  }

  public static GoodsListItemIsCardMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GoodsListItemIsCardMapper newInstance() {
    return new GoodsListItemIsCardMapper();
  }

  /**
   * The JVM initializes this nested holder once, on the first use of getInstance, so create()
   * returns the same factory every time. get() still builds a new mapper on each call.
   */
  public static final class InstanceHolder {
    private static final GoodsListItemIsCardMapper_Factory INSTANCE = new GoodsListItemIsCardMapper_Factory();

    private InstanceHolder() {}

    public static GoodsListItemIsCardMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
