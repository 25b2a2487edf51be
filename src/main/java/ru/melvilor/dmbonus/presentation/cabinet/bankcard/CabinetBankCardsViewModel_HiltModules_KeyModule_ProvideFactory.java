/*
 * Supplies the CabinetBankCardsViewModel key string through one shared, stateless factory object
 * that create() hands out and get() delegates through to KeyModule.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bankcard;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CabinetBankCardsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CabinetBankCardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // requireNonNull enforces the non-null contract with a NullPointerException; KeyModule.provide
  // returns a literal, so the check passes.
  public static String provide() {
    return Objects.requireNonNull(CabinetBankCardsViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // INSTANCE is created when InstanceHolder is first initialised, on the first create() call, and
  // class initialisation guarantees a single copy even across threads.
  public static final class InstanceHolder {
    private static final CabinetBankCardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CabinetBankCardsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
