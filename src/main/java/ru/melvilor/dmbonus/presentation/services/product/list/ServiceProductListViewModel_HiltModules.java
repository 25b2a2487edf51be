/*
 * Holds two nested types for ServiceProductListViewModel. BindsModule's abstract binds() maps it
 * to the ViewModel type, and KeyModule returns its fully qualified class name as a key string.
 * Private constructors block instances.
 */
package ru.melvilor.dmbonus.presentation.services.product.list;

import androidx.lifecycle.ViewModel;

/**
 * Binds {@link ServiceProductListViewModel} as a {@link ViewModel} and provides its key.
 */
public final class ServiceProductListViewModel_HiltModules {
  private ServiceProductListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ServiceProductListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      return "ru.melvilor.dmbonus.presentation.services.product.list.ServiceProductListViewModel";
    }
  }
}
