/*
 * Holds two nested types for PartnerWebViewModel. BindsModule declares the view model as a
 * ViewModel, and KeyModule returns the view model's fully qualified class name as a string.
 */
package ru.melvilor.dmbonus.presentation.partner;

import androidx.lifecycle.ViewModel;

public final class PartnerWebViewModel_HiltModules {
  /**
   * Private constructor: this class only groups nested types and cannot be created from outside.
   */
  private PartnerWebViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PartnerWebViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.partner.PartnerWebViewModel";
    }
  }
}
