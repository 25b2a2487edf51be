/*
 * Supplies the CabinetSmsCodeViewModel key string through one shared, stateless factory object
 * that create() hands out and get() delegates through to KeyModule.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.sms;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CabinetSmsCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static CabinetSmsCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // requireNonNull enforces the non-null contract with a NullPointerException; KeyModule.provide
  // returns a literal, so the check passes.
  public static String provide() {
    return Objects.requireNonNull(CabinetSmsCodeViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // INSTANCE is built when InstanceHolder is first initialised, on the first create() call, and
  // the JVM makes that happen once even across threads.
  public static final class InstanceHolder {
    private static final CabinetSmsCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CabinetSmsCodeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
