/*
 * Holds two nested types for BrowserPageViewModel: an abstract binding that exposes the view model
 * as a ViewModel, and a key module whose provide returns the view model's fully qualified class
 * name as a string.
 */
package ru.melvilor.dmbonus.presentation.browserpage;

import androidx.lifecycle.ViewModel;

public final class BrowserPageViewModel_HiltModules {
  private BrowserPageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BrowserPageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      return "ru.melvilor.dmbonus.presentation.browserpage.BrowserPageViewModel";
    }
  }
}
