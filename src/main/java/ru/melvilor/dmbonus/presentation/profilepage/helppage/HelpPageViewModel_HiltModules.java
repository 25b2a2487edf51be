/*
 * Groups the two declarations for HelpPageViewModel. BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its fully qualified class name as a string key.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helppage;

import androidx.lifecycle.ViewModel;

public final class HelpPageViewModel_HiltModules {
  private HelpPageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HelpPageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.profilepage.helppage.HelpPageViewModel";
    }
  }
}
