/*
 * Supplies GoodsPreviewMapper objects to dependency injection; create() returns one shared
 * factory, built on first use in the nested holder class, and each get() returns a new mapper.
 */
package ru.melvilor.dmbonus.ui.goodspreviewitem;

import dagger.internal.Factory;

public final class GoodsPreviewMapper_Factory implements Factory<GoodsPreviewMapper> {
  @Override
  public GoodsPreviewMapper get() {
    return newInstance();
  }

  public static GoodsPreviewMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoodsPreviewMapper newInstance() {
    return new GoodsPreviewMapper();
  }

  public static final class InstanceHolder {
    static final GoodsPreviewMapper_Factory INSTANCE = new GoodsPreviewMapper_Factory();

    private InstanceHolder() {
    }
  }
}
