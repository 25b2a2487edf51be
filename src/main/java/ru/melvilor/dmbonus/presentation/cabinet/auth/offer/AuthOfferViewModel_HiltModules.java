/*
 * Provides the string key for AuthOfferViewModel, its fully qualified class name, through
 * KeyModule. The abstract BindsModule offers the view model as a ViewModel.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.offer;

import androidx.lifecycle.ViewModel;

public final class AuthOfferViewModel_HiltModules {
  private AuthOfferViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.auth.offer.AuthOfferViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AuthOfferViewModel vm);
  }
}
