/*
 * Exposes the bonus card input view model's key string as a Provider<String>. provide reads the
 * key from the key holder and throws NullPointerException with a fixed message if it is null. get
 * just calls provide.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.input;

import java.util.Objects;

import javax.inject.Provider;

public final class CabinetEnterBonusCardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CabinetEnterBonusCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CabinetEnterBonusCardViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * The one shared factory is created when this holder is first touched, through create. Every
   * later create call returns the same object, since the factory carries no state.
   */
  public static final class InstanceHolder {
    private static final CabinetEnterBonusCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CabinetEnterBonusCardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
