/*
 * Groups two holders for the view model's Hilt wiring: BindsModule exposes UikitIconsTestViewModel
 * as a ViewModel, and KeyModule always supplies true.
 */
package ru.melvilor.dmbonus.uidemo.ui.icons;

import androidx.lifecycle.ViewModel;

public final class UikitIconsTestViewModel_HiltModules {
  private UikitIconsTestViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(UikitIconsTestViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
