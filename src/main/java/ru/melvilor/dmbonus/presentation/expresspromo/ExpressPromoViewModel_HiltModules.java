/*
 * Holds two bindings for ExpressPromoViewModel: the abstract binds method in BindsModule exposes
 * it as an androidx ViewModel, and KeyModule.provide returns its fully qualified class name as a
 * key.
 */
package ru.melvilor.dmbonus.presentation.expresspromo;

import androidx.lifecycle.ViewModel;

public final class ExpressPromoViewModel_HiltModules {
  private ExpressPromoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ExpressPromoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.expresspromo.ExpressPromoViewModel";
    }
  }
}
