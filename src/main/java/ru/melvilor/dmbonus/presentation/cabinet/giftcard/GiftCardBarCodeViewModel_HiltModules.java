/*
 * Holds two nested parts for GiftCardBarCodeViewModel: BindsModule declares it bound as an
 * androidx ViewModel, and KeyModule returns its fully qualified class name as the key string.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard;

import androidx.lifecycle.ViewModel;

public final class GiftCardBarCodeViewModel_HiltModules {
  private GiftCardBarCodeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GiftCardBarCodeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.giftcard.GiftCardBarCodeViewModel";
    }
  }
}
