/*
 * Supplies IOExceptionInterceptor instances, which take no dependencies, so this factory keeps no
 * state and one shared factory serves every caller.
 */
package ru.melvilor.dmbonus.network.interceptor.error;

import dagger.internal.Factory;

public final class IOExceptionInterceptor_Factory implements Factory<IOExceptionInterceptor> {
  @Override
  public IOExceptionInterceptor get() {
    return newInstance();
  }

  public static IOExceptionInterceptor_Factory create() {
    // Always returns the single holder instance, which the JVM creates the first time
    // InstanceHolder is accessed.
    return InstanceHolder.INSTANCE;
  }

  public static IOExceptionInterceptor newInstance() {
    return new IOExceptionInterceptor();
  }

  public static final class InstanceHolder {
    static final IOExceptionInterceptor_Factory INSTANCE = new IOExceptionInterceptor_Factory();

    private InstanceHolder() {}
  }
}
