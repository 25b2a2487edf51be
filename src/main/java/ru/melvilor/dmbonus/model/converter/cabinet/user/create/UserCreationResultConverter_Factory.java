/*
 * Supplies UserCreationResultConverter objects, which take no constructor arguments; get()
 * delegates to newInstance(), so both paths create a new converter on each call.
 */
package ru.melvilor.dmbonus.model.converter.cabinet.user.create;

public final class UserCreationResultConverter_Factory implements javax.inject.Provider {
  public static UserCreationResultConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserCreationResultConverter newInstance() {
    return new UserCreationResultConverter();
  }

  @Override
  public UserCreationResultConverter get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    /**
     * Initialised when InstanceHolder is first touched, which the JVM does once and in a
     * thread-safe way.
     */
    private static final UserCreationResultConverter_Factory INSTANCE = new UserCreationResultConverter_Factory();

    private InstanceHolder() {}
  }
}
