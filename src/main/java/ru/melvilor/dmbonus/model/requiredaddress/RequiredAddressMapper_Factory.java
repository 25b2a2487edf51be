/*
 * Supplies RequiredAddressMapper objects for injection. Each get() or newInstance() call
 * constructs a new mapper, since this factory stores nothing.
 */
package ru.melvilor.dmbonus.model.requiredaddress;

import dagger.internal.Factory;

public final class RequiredAddressMapper_Factory implements Factory<RequiredAddressMapper> {
  @Override
  public RequiredAddressMapper get() {
    return newInstance();
  }

  public static RequiredAddressMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static RequiredAddressMapper newInstance() {
    return new RequiredAddressMapper();
  }

  public static final class InstanceHolder {
    /**
     * Built once when InstanceHolder loads, and returned by every getInstance() call.
     */
    private static final RequiredAddressMapper_Factory INSTANCE = new RequiredAddressMapper_Factory();

    private InstanceHolder() {}

    public static RequiredAddressMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
