/*
 * Holds the two bindings for UnivarsalInfoViewModel. BindsModule declares an abstract binding of
 * the view model as a ViewModel, and KeyModule returns its fully qualified class name as a string
 * key. Private constructors keep every class here from being instantiated.
 */
package ru.melvilor.dmbonus.presentation.cart.donationinfo;

import androidx.lifecycle.ViewModel;

public final class UnivarsalInfoViewModel_HiltModules {
  private UnivarsalInfoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UnivarsalInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.donationinfo.UnivarsalInfoViewModel";
    }
  }
}
