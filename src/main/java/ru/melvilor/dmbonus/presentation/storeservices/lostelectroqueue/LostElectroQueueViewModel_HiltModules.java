/*
 * Pairs a binding of LostElectroQueueViewModel as a ViewModel with a string key that equals its
 * fully qualified class name. Private constructors keep both holders from being instantiated.
 */
package ru.melvilor.dmbonus.presentation.storeservices.lostelectroqueue;

import androidx.lifecycle.ViewModel;

public final class LostElectroQueueViewModel_HiltModules {
  private LostElectroQueueViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LostElectroQueueViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.storeservices.lostelectroqueue.LostElectroQueueViewModel";
    }
  }
}
