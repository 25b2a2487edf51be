/*
 * Pairs FullscreenErrorViewModel with the ViewModel type through BindsModule.binds, and with its
 * fully qualified class name through KeyModule.provide. Private constructors keep every class here
 * from being instantiated.
 */
package ru.melvilor.dmbonus.presentation.common.fullscreenerror;

import androidx.lifecycle.ViewModel;

public final class FullscreenErrorViewModel_HiltModules {
  private FullscreenErrorViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FullscreenErrorViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.common.fullscreenerror.FullscreenErrorViewModel";
    }
  }
}
