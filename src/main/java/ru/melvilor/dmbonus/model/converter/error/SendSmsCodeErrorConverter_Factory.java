/*
 * Supplies SendSmsCodeErrorConverter objects for injection. Both get() and newInstance() build a
 * new converter with the no-argument constructor on each call.
 */
package ru.melvilor.dmbonus.model.converter.error;

import dagger.internal.Factory;

public final class SendSmsCodeErrorConverter_Factory implements Factory<SendSmsCodeErrorConverter> {
  @Override
  public SendSmsCodeErrorConverter get() {
    return newInstance();
  }

  public static SendSmsCodeErrorConverter_Factory create() {
    // All callers receive the same stateless factory kept in InstanceHolder instead of a new
    // factory.
    return InstanceHolder.getInstance();
  }

  public static SendSmsCodeErrorConverter newInstance() {
    return new SendSmsCodeErrorConverter();
  }

  public static final class InstanceHolder {
    private static final SendSmsCodeErrorConverter_Factory INSTANCE = new SendSmsCodeErrorConverter_Factory();

    private InstanceHolder() {}

    public static SendSmsCodeErrorConverter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
