/*
 * Holds a ViewModel binding and a key string for ReasonOrderCancellationViewModel. The outer class
 * and both nested classes have private constructors.
 */
package ru.melvilor.dmbonus.presentation.reasonordercancellation;

import androidx.lifecycle.ViewModel;

public final class ReasonOrderCancellationViewModel_HiltModules {
  private ReasonOrderCancellationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ReasonOrderCancellationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The literal matches the class's package-qualified name but is not derived from it, so a
      // rename or move leaves it stale.
      return "ru.melvilor.dmbonus.presentation.reasonordercancellation.ReasonOrderCancellationViewModel";
    }
  }
}
