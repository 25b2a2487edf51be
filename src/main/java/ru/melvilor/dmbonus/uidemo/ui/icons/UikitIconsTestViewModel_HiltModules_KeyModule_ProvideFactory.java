/*
 * Singleton Dagger factory whose get and provide both return KeyModule's constant true. create
 * hands back the one instance held in InstanceHolder.
 */
package ru.melvilor.dmbonus.uidemo.ui.icons;

import dagger.internal.Factory;

public final class UikitIconsTestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UikitIconsTestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UikitIconsTestViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the instance until create first touches it.
   */
  public static final class InstanceHolder {
    static final UikitIconsTestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UikitIconsTestViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
