/*
 * Two Hilt modules for ServiceFeeViewModel: BindsModule binds the class as a ViewModel, and
 * KeyModule supplies its fully qualified class name as the key string.
 */
package ru.melvilor.dmbonus.servicefee.presentation;

import androidx.lifecycle.ViewModel;

public final class ServiceFeeViewModel_HiltModules {
  private ServiceFeeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes ServiceFeeViewModel as a plain ViewModel binding.
     */
    public abstract ViewModel binds(ServiceFeeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.servicefee.presentation.ServiceFeeViewModel";
    }
  }
}
