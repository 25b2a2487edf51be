/*
 * Creates a new MainListProgressMapper on each get call. The mapper takes no dependencies, so
 * every create call returns the single factory kept in the nested holder.
 */
package ru.melvilor.dmbonus.mapper.main;

import javax.inject.Provider;

public final class MainListProgressMapper_Factory implements Provider<MainListProgressMapper> {
  @Override
  public MainListProgressMapper get() {
    return newInstance();
  }

  public static MainListProgressMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainListProgressMapper newInstance() {
    return new MainListProgressMapper();
  }

  /**
   * The JVM initialises this class, and so the shared factory, only when create first reads
   * INSTANCE.
   */
  public static final class InstanceHolder {
    private static final MainListProgressMapper_Factory INSTANCE = new MainListProgressMapper_Factory();

    private InstanceHolder() {}
  }
}
