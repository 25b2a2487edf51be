/*
 * Exposes the MokkaPaymentInfoViewModel key as a Factory of String. get() and the static provide()
 * both return KeyModule.provide() after a null check. Because the factory holds no state, create()
 * hands out one shared instance.
 */
package ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MokkaPaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MokkaPaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = MokkaPaymentInfoViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, which the JVM does once and thread-safely.
     */
    private static final MokkaPaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MokkaPaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MokkaPaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
