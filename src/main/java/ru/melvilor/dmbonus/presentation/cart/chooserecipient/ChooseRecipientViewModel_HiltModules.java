/*
 * Provides two nested holders for ChooseRecipientViewModel: BindsModule declares its abstract
 * binding as a ViewModel, and KeyModule returns its fully qualified class name as a key.
 */
package ru.melvilor.dmbonus.presentation.cart.chooserecipient;

import androidx.lifecycle.ViewModel;

public final class ChooseRecipientViewModel_HiltModules {
  private ChooseRecipientViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChooseRecipientViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.chooserecipient.ChooseRecipientViewModel";
    }
  }
}
