/*
 * Supplies GoodLabelMapper objects to dependency injection; the mapper takes no dependencies, so
 * create() hands out one shared factory while each get() builds a new mapper.
 */
package ru.melvilor.dmbonus.ui.goodlabels.mapper;

import dagger.internal.Factory;

public final class GoodLabelMapper_Factory implements Factory<GoodLabelMapper> {
  @Override
  public GoodLabelMapper get() {
    return newInstance();
  }

  public static GoodLabelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoodLabelMapper newInstance() {
    return new GoodLabelMapper();
  }

  /**
   * The shared factory is built when this nested class is first loaded, which happens on the first
   * create() call.
   */
  public static final class InstanceHolder {
    static final GoodLabelMapper_Factory INSTANCE = new GoodLabelMapper_Factory();

    private InstanceHolder() {
    }
  }
}
