/*
 * Supplies AuthByPhoneStatusConverter objects with no dependencies; create() hands back one shared
 * factory held in InstanceHolder, while every get() or newInstance() call constructs a separate
 * converter.
 */
package ru.melvilor.dmbonus.model.converter.cabinet.user;

public final class AuthByPhoneStatusConverter_Factory implements javax.inject.Provider {
  public static AuthByPhoneStatusConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthByPhoneStatusConverter newInstance() {
    return new AuthByPhoneStatusConverter();
  }

  @Override
  public AuthByPhoneStatusConverter get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    private static final AuthByPhoneStatusConverter_Factory INSTANCE = new AuthByPhoneStatusConverter_Factory();

    private InstanceHolder() {}
  }
}
