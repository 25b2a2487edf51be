/*
 * Supplies BankCardConverter objects with no dependencies; create() always returns the single
 * lazily made factory in InstanceHolder, and each get() returns a new converter.
 */
package ru.melvilor.dmbonus.model.converter.bankcard;

public final class BankCardConverter_Factory implements javax.inject.Provider {
  public static BankCardConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BankCardConverter newInstance() {
    return new BankCardConverter();
  }

  @Override
  public BankCardConverter get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    private static final BankCardConverter_Factory INSTANCE = new BankCardConverter_Factory();

    private InstanceHolder() {}
  }
}
