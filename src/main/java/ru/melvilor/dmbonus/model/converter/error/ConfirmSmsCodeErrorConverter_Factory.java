/*
 * Supplies ConfirmSmsCodeErrorConverter objects for injection. newInstance() calls the no-argument
 * constructor and get() just forwards to it, so no converter is cached here.
 */
package ru.melvilor.dmbonus.model.converter.error;

import dagger.internal.Factory;

public final class ConfirmSmsCodeErrorConverter_Factory implements Factory<ConfirmSmsCodeErrorConverter> {
  @Override
  public ConfirmSmsCodeErrorConverter get() {
    return newInstance();
  }

  public static ConfirmSmsCodeErrorConverter_Factory create() {
    // Returns the one shared factory from InstanceHolder rather than allocating a new factory per
    // call.
    return InstanceHolder.getInstance();
  }

  public static ConfirmSmsCodeErrorConverter newInstance() {
    return new ConfirmSmsCodeErrorConverter();
  }

  public static final class InstanceHolder {
    private static final ConfirmSmsCodeErrorConverter_Factory INSTANCE = new ConfirmSmsCodeErrorConverter_Factory();

    private InstanceHolder() {}

    public static ConfirmSmsCodeErrorConverter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
