/*
 * Groups the two declarations for PromocodeInfoViewModel. BindsModule exposes it as a ViewModel,
 * and KeyModule supplies its fully qualified class name as a string key.
 */
package ru.melvilor.dmbonus.presentation.promocodes.infodialog;

import androidx.lifecycle.ViewModel;

public final class PromocodeInfoViewModel_HiltModules {
  private PromocodeInfoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PromocodeInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.promocodes.infodialog.PromocodeInfoViewModel";
    }
  }
}
