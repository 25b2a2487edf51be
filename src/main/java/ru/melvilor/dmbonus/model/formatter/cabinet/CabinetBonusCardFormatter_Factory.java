/*
 * Supplies CabinetBonusCardFormatter objects for injection. get() forwards to newInstance(), which
 * calls the no-argument constructor, so every call returns a new formatter.
 */
package ru.melvilor.dmbonus.model.formatter.cabinet;

import dagger.internal.Factory;

public final class CabinetBonusCardFormatter_Factory implements Factory<CabinetBonusCardFormatter> {
  @Override
  public CabinetBonusCardFormatter get() {
    return newInstance();
  }

  public static CabinetBonusCardFormatter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static CabinetBonusCardFormatter newInstance() {
    return new CabinetBonusCardFormatter();
  }

  public static final class InstanceHolder {
    /**
     * Single factory, built when InstanceHolder is first initialized and shared by every create()
     * caller.
     */
    private static final CabinetBonusCardFormatter_Factory INSTANCE = new CabinetBonusCardFormatter_Factory();

    private InstanceHolder() {}

    public static CabinetBonusCardFormatter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
