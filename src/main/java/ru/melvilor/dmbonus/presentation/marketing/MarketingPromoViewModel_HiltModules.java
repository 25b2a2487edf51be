/*
 * Groups two holders for MarketingPromoViewModel: KeyModule returns the view model's fully
 * qualified class name as a literal string key, and BindsModule declares the view model as a
 * ViewModel.
 */
package ru.melvilor.dmbonus.presentation.marketing;

import androidx.lifecycle.ViewModel;

public final class MarketingPromoViewModel_HiltModules {
  private MarketingPromoViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.marketing.MarketingPromoViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MarketingPromoViewModel vm);
  }
}
