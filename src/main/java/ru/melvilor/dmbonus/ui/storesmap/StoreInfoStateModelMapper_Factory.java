/*
 * Supplies StoreInfoStateModelMapper objects to dependency injection; the mapper takes no
 * dependencies, so create() returns one shared factory, built when the nested holder class first
 * loads, and each get() returns a new mapper.
 */
package ru.melvilor.dmbonus.ui.storesmap;

import dagger.internal.Factory;

public final class StoreInfoStateModelMapper_Factory implements Factory<StoreInfoStateModelMapper> {
  @Override
  public StoreInfoStateModelMapper get() {
    return newInstance();
  }

  public static StoreInfoStateModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoreInfoStateModelMapper newInstance() {
    return new StoreInfoStateModelMapper();
  }

  public static final class InstanceHolder {
    static final StoreInfoStateModelMapper_Factory INSTANCE = new StoreInfoStateModelMapper_Factory();

    private InstanceHolder() {
    }
  }
}
