/*
 * Bundles, for HelpListViewModel, a BindsModule that maps the class to the ViewModel base type and
 * a KeyModule that supplies its fully qualified name as a string key.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helplist;

import androidx.lifecycle.ViewModel;

public final class HelpListViewModel_HiltModules {
  private HelpListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HelpListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant literal holding HelpListViewModel's package and class name, so the same
     * string comes back on every call.
     */
    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.profilepage.helplist.HelpListViewModel";
    }
  }
}
