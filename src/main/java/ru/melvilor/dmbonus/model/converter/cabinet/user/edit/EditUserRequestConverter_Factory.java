/*
 * Supplies EditUserRequestConverter objects with no dependencies. The factory itself holds no
 * state, so create() can share the one instance in InstanceHolder while get() returns a new
 * converter each time.
 */
package ru.melvilor.dmbonus.model.converter.cabinet.user.edit;

public final class EditUserRequestConverter_Factory implements javax.inject.Provider {
  public static EditUserRequestConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditUserRequestConverter newInstance() {
    return new EditUserRequestConverter();
  }

  @Override
  public EditUserRequestConverter get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    private static final EditUserRequestConverter_Factory INSTANCE = new EditUserRequestConverter_Factory();

    private InstanceHolder() {}
  }
}
