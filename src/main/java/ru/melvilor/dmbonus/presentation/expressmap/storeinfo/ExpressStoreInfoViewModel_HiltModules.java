/*
 * Groups two binding holders for ExpressStoreInfoViewModel: BindsModule exposes it as an androidx
 * ViewModel through an abstract binds method, and KeyModule returns the class's fully qualified
 * name as a String key.
 */
package ru.melvilor.dmbonus.presentation.expressmap.storeinfo;

import androidx.lifecycle.ViewModel;

public final class ExpressStoreInfoViewModel_HiltModules {
  private ExpressStoreInfoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ExpressStoreInfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.expressmap.storeinfo.ExpressStoreInfoViewModel";
    }
  }
}
