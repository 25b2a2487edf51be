/*
 * Supplies UserAddressFormatter objects for injection. get() delegates to newInstance(), which
 * builds a new formatter with the no-argument constructor each time.
 */
package ru.melvilor.dmbonus.model.formatter.cabinet;

import dagger.internal.Factory;

public final class UserAddressFormatter_Factory implements Factory<UserAddressFormatter> {
  @Override
  public UserAddressFormatter get() {
    return newInstance();
  }

  public static UserAddressFormatter_Factory create() {
    // Always returns the shared factory from InstanceHolder instead of a new one.
    return InstanceHolder.getInstance();
  }

  public static UserAddressFormatter newInstance() {
    return new UserAddressFormatter();
  }

  public static final class InstanceHolder {
    private static final UserAddressFormatter_Factory INSTANCE = new UserAddressFormatter_Factory();

    private InstanceHolder() {}

    public static UserAddressFormatter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
