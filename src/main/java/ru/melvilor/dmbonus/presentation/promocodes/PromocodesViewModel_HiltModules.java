/*
 * Groups the two declarations for PromocodesViewModel. BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its fully qualified class name as a string key.
 */
package ru.melvilor.dmbonus.presentation.promocodes;

import androidx.lifecycle.ViewModel;

public final class PromocodesViewModel_HiltModules {
  private PromocodesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PromocodesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.promocodes.PromocodesViewModel";
    }
  }
}
