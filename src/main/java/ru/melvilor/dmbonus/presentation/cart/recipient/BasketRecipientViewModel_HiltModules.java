/*
 * Groups the two Hilt modules that register the basket recipient view model: BindsModule exposes
 * it as a ViewModel, and KeyModule supplies its string key.
 */
package ru.melvilor.dmbonus.presentation.cart.recipient;

import androidx.lifecycle.ViewModel;

public final class BasketRecipientViewModel_HiltModules {
  private BasketRecipientViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketRecipientViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "ru.melvilor.dmbonus.presentation.cart.recipient.BasketRecipientViewModel";
    }
  }
}
