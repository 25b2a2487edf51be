/*
 * Creates a new ExpressPinMapper on every get call. The mapper takes no arguments, so one factory
 * object, kept in a nested holder class, is shared by all callers of create.
 */
package ru.melvilor.dmbonus.mapper.expressmap;

import javax.inject.Provider;

public final class ExpressPinMapper_Factory implements Provider<ExpressPinMapper> {
  @Override
  public ExpressPinMapper get() {
    return newInstance();
  }

  public static ExpressPinMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExpressPinMapper newInstance() {
    return new ExpressPinMapper();
  }

  /**
   * The JVM initialises this holder class, and so INSTANCE, the first time create reads the field.
   */
  public static final class InstanceHolder {
    private static final ExpressPinMapper_Factory INSTANCE = new ExpressPinMapper_Factory();

    private InstanceHolder() {}
  }
}
