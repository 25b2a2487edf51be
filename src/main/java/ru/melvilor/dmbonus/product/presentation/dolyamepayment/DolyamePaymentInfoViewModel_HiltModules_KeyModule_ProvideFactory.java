/*
 * Exposes the DolyamePaymentInfoViewModel string key from KeyModule as a Factory, and create
 * returns one shared instance held lazily in InstanceHolder.
 */
package ru.melvilor.dmbonus.product.presentation.dolyamepayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DolyamePaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DolyamePaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so get() never hands out a null
    // key.
    return Preconditions.checkNotNullFromProvides(DolyamePaymentInfoViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final DolyamePaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DolyamePaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
