/*
 * Groups two holders for CabinetSmsCodeViewModel: BindsModule, whose abstract method ties the view
 * model to the ViewModel type, and KeyModule, which supplies the string key naming it.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.sms;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CabinetSmsCodeViewModel_HiltModules {
  // Private, so the outer class only namespaces the two modules and cannot be instantiated from
  // outside.
  private CabinetSmsCodeViewModel_HiltModules() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // Has no body; the signature alone states that a CabinetSmsCodeViewModel is offered as a
    // ViewModel.
    public abstract ViewModel binds(CabinetSmsCodeViewModel vm);
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key equals the view model's fully qualified class name, so it must be kept in step
      // with the class's package and name.
      return "ru.melvilor.dmbonus.presentation.cabinet.auth.sms.CabinetSmsCodeViewModel";
    }
  }
}
