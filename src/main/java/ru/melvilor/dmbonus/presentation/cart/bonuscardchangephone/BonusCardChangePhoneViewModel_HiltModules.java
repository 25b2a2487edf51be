/*
 * Groups two holders for BonusCardChangePhoneViewModel. The first is an abstract binding that
 * exposes it as a ViewModel. The second is a key source that returns the view model's
 * package-qualified class name.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone;

import androidx.lifecycle.ViewModel;

public final class BonusCardChangePhoneViewModel_HiltModules {
  private BonusCardChangePhoneViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BonusCardChangePhoneViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This literal must be changed by hand if the view model class or its package is renamed.
     */
    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone.BonusCardChangePhoneViewModel";
    }
  }
}
