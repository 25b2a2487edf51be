/*
 * Holds the key and binding declarations for ElectroQueueTestViewModel: KeyModule returns its
 * fully qualified class name as a string key, and BindsModule exposes it as a ViewModel.
 */
package ru.melvilor.dmbonus.presentation.storeservices.test;

import androidx.lifecycle.ViewModel;

public final class ElectroQueueTestViewModel_HiltModules {
  private ElectroQueueTestViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.storeservices.test.ElectroQueueTestViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ElectroQueueTestViewModel vm);
  }
}
