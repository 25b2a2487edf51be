/*
 * Supplies SendEmailForBonusCardErrorConverter objects for injection. get() forwards to
 * newInstance(), which constructs a fresh converter each time, because the factory holds no
 * fields.
 */
package ru.melvilor.dmbonus.model.converter.error;

import dagger.internal.Factory;

public final class SendEmailForBonusCardErrorConverter_Factory implements Factory<SendEmailForBonusCardErrorConverter> {
  @Override
  public SendEmailForBonusCardErrorConverter get() {
    return newInstance();
  }

  public static SendEmailForBonusCardErrorConverter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SendEmailForBonusCardErrorConverter newInstance() {
    return new SendEmailForBonusCardErrorConverter();
  }

  public static final class InstanceHolder {
    /**
     * The holder class means this instance is built only on the first getInstance() call, and
     * class initialization makes it the single shared factory.
     */
    private static final SendEmailForBonusCardErrorConverter_Factory INSTANCE = new SendEmailForBonusCardErrorConverter_Factory();

    private InstanceHolder() {}

    public static SendEmailForBonusCardErrorConverter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
