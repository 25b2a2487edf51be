/*
 * Holds two nested types for ServicesSupportViewModel. BindsModule's abstract binds() maps it to
 * the ViewModel type, and KeyModule returns its fully qualified class name as the key string.
 * Private constructors block instantiation.
 */
package ru.melvilor.dmbonus.presentation.services.support;

import androidx.lifecycle.ViewModel;

/**
 * Binds {@link ServicesSupportViewModel} as a {@link ViewModel} and provides its key.
 */
public final class ServicesSupportViewModel_HiltModules {
  private ServicesSupportViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ServicesSupportViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      return "ru.melvilor.dmbonus.presentation.services.support.ServicesSupportViewModel";
    }
  }
}
